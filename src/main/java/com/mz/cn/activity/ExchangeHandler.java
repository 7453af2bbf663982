/*
 * Main-thread handler that shows and hides the loading dialog for the exchange record screen:
 * message 1 builds a new dialog and shows it, and message 2 dismisses it.
 */
package com.mz.cn.activity;

import android.os.Handler;
import android.os.Message;

import com.mz.cn.tools.LoadingDialog;

class ExchangeHandler extends Handler {
	
	final ExchangeRecordActivity activity;

	ExchangeHandler(ExchangeRecordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what==1){
			activity.loadingDialog = LoadingDialog.createLoading(activity);
			activity.loadingDialog.withMessage("正在获取信息...");
			if (!activity.loadingDialog.isShowing()) {
				// If showing the dialog fails, the exception is swallowed so the page load carries
				// on without it.
				try {
					activity.loadingDialog.show();
				} catch (Exception e) {
				}
			}
		}
		if(msg.what==2){
			// Relies on a message 1 having set loadingDialog earlier; before that the field is
			// still null.
			activity.loadingDialog.dismiss();
		}
	}
}
