/*
 * Shows GGLogActivity's loading dialog with an order-submitting message on message 1 and dismisses
 * it on message 2.
 */
package com.mz.cn.vip;

import android.os.Handler;
import android.os.Message;

class LogLoadingHandler extends Handler {

	final GGLogActivity owner;
	
	LogLoadingHandler(GGLogActivity ggLogActivity) {
		owner = ggLogActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			owner.loadingDialog.withMessage("正在提交订单...");
			if (!owner.loadingDialog.isShowing()) {
				// Any exception from show is swallowed, so a failed show leaves the dialog hidden
				// instead of crashing.
				try {
					owner.loadingDialog.show();
				} catch (Exception e) {}
				
			}
		}

		if (msg.what == 2 && owner.loadingDialog.isShowing()) {
			owner.loadingDialog.dismiss();
		}
	}
}
