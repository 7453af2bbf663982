/*
 * Shows and hides the loading dialog of ExchangeRecordActivity by message code: 1 creates a fresh
 * LoadingDialog, sets its text and shows it, and 2 dismisses the current one.
 */
package com.mz.cn.getgift;

import android.os.Handler;
import android.os.Message;

import com.mz.cn.tools.LoadingDialog;

class ExchangeRecordHandler extends Handler {
    final ExchangeRecordActivity activity;

    ExchangeRecordHandler(ExchangeRecordActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if(msg.what == 1){
            activity.progressDialog = LoadingDialog.createLoading(activity);
            activity.progressDialog.withMessage("正在获取信息...");
            if(!activity.progressDialog.isShowing()){
                try{
                    activity.progressDialog.show();
                }catch(Exception e){
                }
            }
        }
        // Relies on an earlier message 1 having stored a dialog, since progressDialog starts as
        // null in the activity.
        if(msg.what == 2){
            activity.progressDialog.dismiss();
        }
    }
}
