/*
 * Maps message codes 1 to 4 onto the task center's loading dialog and toasts. It runs on the
 * looper of the thread that constructed it, which for the activity's field initialiser is the main
 * thread.
 */
package com.zentetec.home.activity.moretask;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.zentetec.view.LoadingDialog;

class TaskCenterHandler extends Handler {
    final TaskCenter taskCenter;

    TaskCenterHandler(TaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 builds a fresh dialog each time and wires Back to close it or leave the activity.
        // Codes 2 and 3 need a dialog already made by code 1, or they throw a
        // NullPointerException.
        if (msg.what == 1) {
            taskCenter.progressDialog = LoadingDialog.createDialog(taskCenter);
            taskCenter.progressDialog.setOnKeyListener(new BackKeyListener(this));
            taskCenter.progressDialog.setOnCancelListener(new DialogCancelListener(this));
            taskCenter.progressDialog.setMessage("正在获取广告信息...");
            taskCenter.progressDialog.show();
        }

        if (msg.what == 2) {
            taskCenter.progressDialog.dismiss();
        }

        if (msg.what == 3) {
            taskCenter.progressDialog.dismiss();
            Toast.makeText(taskCenter, "广告加载失败,请重试.", Toast.LENGTH_SHORT).show();
        }

        // Code 4 only shows a long toast at the bottom asking the user to tap the ad.
        if (msg.what == 4) {
            Toast toast = Toast.makeText(taskCenter, "请点击广告,确保顺利获取金币.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        }
    }
}
