/*
 * Handles messages on the looper of the thread that created it and turns the what codes from
 * IosCaptainRecordTask into UI actions on IncomeRecordIOSActivity. Code 1 creates and shows a new
 * loading dialog stored in the activity, 2 dismisses the stored dialog, and 3 shows a long toast.
 */
package com.zentetec.personal.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.zentetec.view.LoadingDialog;

class IosProgressHandler extends Handler {

    final IncomeRecordIOSActivity activity;

    IosProgressHandler(IncomeRecordIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.loadingDialog = LoadingDialog.createDialog(activity);
            activity.loadingDialog.setMessage("正在获取信息...");
            activity.loadingDialog.show();
        }
        // Depends on a message 1 having stored a dialog first; the task always posts 1 before it
        // posts 2.
        if (msg.what == 2) {
            activity.loadingDialog.dismiss();
        }
        if (msg.what == 3) {
            Toast.makeText(activity, "没有苹果推广记录", Toast.LENGTH_LONG).show();
        }
    }

}
