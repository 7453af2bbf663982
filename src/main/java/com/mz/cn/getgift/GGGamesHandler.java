/*
 * Drives the loading dialog that GGGamesActivity created in onCreate: message 1 sets its text and
 * shows it if hidden, and message 2 dismisses it only while it is showing, so repeated messages
 * are harmless.
 */
package com.mz.cn.getgift;

import android.os.Handler;
import android.os.Message;

class GGGamesHandler extends Handler {
    final GGGamesActivity activity;

    GGGamesHandler(GGGamesActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if(msg.what == 1){
            activity.progressDialog.withMessage("正在获取信息...");
            if(!activity.progressDialog.isShowing()){
                try{
                    activity.progressDialog.show();
                }catch(Exception e){
                }
            }
        }
        if(msg.what == 2){
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
