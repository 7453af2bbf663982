/*
 * Shows GGVipActivity's loading dialog with an information-fetching message on message 1 and
 * dismisses it on message 2 if it is showing.
 */
package com.mz.cn.vip;

import android.os.Handler;
import android.os.Message;

class VipLoadingHandler extends Handler {

	final GGVipActivity owner;

	VipLoadingHandler(GGVipActivity ggVipActivity) {
		owner = ggVipActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// The message text is updated even when the dialog is already up; show is called only
			// when it is not showing.
			owner.loadingDialog.withMessage("正在获取信息...");
			if (!owner.loadingDialog.isShowing()) {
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
