/*
 * Handles the dialog shown when opening a box yields a card directly: confirm dismisses that
 * dialog, finishes the box screen and opens MyCardActivity, while cancel does nothing here.
 */
package com.mz.cn.dj;

import android.content.Intent;

class ClickBoxCardDialogListener implements com.mz.cn.custom.AlertDialog2.AlertDialogListener {
    final ClickBoxOpenResultCallback callback;
    /**
     * The dialog is passed in rather than read from the activity, because
     * ClickBoxOpenResultCallback creates a fresh dialog for each result.
     */
    private final com.mz.cn.custom.AlertDialog2 dialog;

    ClickBoxCardDialogListener(ClickBoxOpenResultCallback callback,
                               com.mz.cn.custom.AlertDialog2 dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        callback.activity.finish();
        callback.activity.startActivity(new Intent(callback.activity.context, MyCardActivity.class));
    }

    @Override
    public void onCancel() {
    }
}
