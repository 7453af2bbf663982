/*
 * Cancel listener that reaches the activity through the handler's taskCenter field, so it needs a
 * TaskCenterHandler whose taskCenter is already set.
 */
package com.zentetec.home.activity.moretask;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final TaskCenterHandler handler;

    DialogCancelListener(TaskCenterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the loading dialog leaves the task center.
        handler.taskCenter.finish();
    }
}
