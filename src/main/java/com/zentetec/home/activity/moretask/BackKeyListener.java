/*
 * Handles keys on the task center's loading dialog. Back closes the dialog while it shows, and
 * otherwise finishes the activity, reaching both through the handler's taskCenter.
 */
package com.zentetec.home.activity.moretask;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final TaskCenterHandler handler;

    BackKeyListener(TaskCenterHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the dialog's default cancel never runs. Other keys
        // return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (handler.taskCenter.progressDialog != null && handler.taskCenter.progressDialog.isShowing()) {
                handler.taskCenter.progressDialog.dismiss();
            } else {
                handler.taskCenter.finish();
            }
            return true;
        }
        return false;
    }
}
