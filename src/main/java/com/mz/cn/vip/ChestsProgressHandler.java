/*
 * Handler for the chests loading dialog. Message 1 sets its text and shows it if hidden, and
 * message 2 dismisses it if showing. ChestsPrizeTask sends 1 before its request and 2 after it.
 */
package com.mz.cn.vip;

import android.os.Handler;
import android.os.Message;

/*
 * 进度条Handler
 */
class ChestsProgressHandler extends Handler {
    final VelmeRoChests chests;

    ChestsProgressHandler(VelmeRoChests velmeRoChests) {
        this.chests = velmeRoChests;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            chests.loadingDialog.setMessage("正在获取信息...");
            if (!chests.loadingDialog.isShowing()) {
                // An exception from show() is swallowed, so the dialog just stays hidden.
                try {
                    chests.loadingDialog.show();
                } catch (Exception ex) {

                }
            }
        }
        if (msg.what == 2) {
            if (chests.loadingDialog.isShowing()) {
                chests.loadingDialog.dismiss();
            }
        }
    }
}
