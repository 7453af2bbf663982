/*
 * Shows the activity's loading dialog for message 1 and dismisses it for message 2. Other codes
 * are ignored.
 */
package com.mz.cn.spread;

import android.os.Handler;
import android.os.Message;

class SpreadHandler extends Handler {
	final GGSpreadActivity activity;

	SpreadHandler(GGSpreadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.loadingDialog.withMessage("正在获取信息...");
			if (!activity.loadingDialog.isShowing()) {
				try {
					// Any exception from show(), for example if the activity window is gone, is
					// swallowed and the dialog simply is not shown.
					activity.loadingDialog.show();
				} catch (Exception e) {
				}
			}
		}
		if (msg.what == 2) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
