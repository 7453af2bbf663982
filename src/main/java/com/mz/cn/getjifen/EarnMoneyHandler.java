/*
 * Lets background work control EarnMoneyCenter's loading dialog through messages: message 1 sets
 * the dialog's text and shows it, and message 2 dismisses it. Both show and dismiss run inside try
 * blocks, so an exception from either is caught here instead of escaping the handler.
 */
package com.mz.cn.getjifen;

import android.os.Handler;
import android.os.Message;

class EarnMoneyHandler extends Handler {
	
	final EarnMoneyCenter center;
	
	EarnMoneyHandler(EarnMoneyCenter center) {
		this.center = center;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			center.loadingDialog.withMessage("正在获取信息...");
			if (!center.loadingDialog.isShowing()) {
				try {
					center.loadingDialog.show();
				} catch (Exception e) {
				}
			}
		}
		if (msg.what == 2) {
			if (center.loadingDialog.isShowing()) {
				try {
					center.loadingDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
