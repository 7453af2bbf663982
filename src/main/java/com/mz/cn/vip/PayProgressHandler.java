/*
 * Handler for the pay activity's payHelper dialog. Message 1 sets its text and shows it if hidden,
 * and message 2 dismisses it if showing.
 */
package com.mz.cn.vip;

import android.os.Handler;
import android.os.Message;

class PayProgressHandler extends Handler {
    final PayVipActivity payActivity;

    PayProgressHandler(PayVipActivity payVipActivity) {
        this.payActivity = payVipActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            payActivity.payHelper.setMessage("正在提交订单...");
            if (!payActivity.payHelper.isShowing()) {
                // An exception from show() is swallowed, so the dialog stays hidden and a later
                // message 2 finds nothing to dismiss.
                try {
                    payActivity.payHelper.show();
                } catch (Exception ex) {

                }
            }
        }
        if (msg.what == 2) {
            if (payActivity.payHelper.isShowing()) {
                payActivity.payHelper.dismiss();
            }
        }
    }
}
