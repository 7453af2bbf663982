/*
 * Runs on the looper of the thread that created it and drives ExchangeRecordActivity's
 * loadingDialog field.
 */
package com.zentetec.exchange.activity;

import android.os.Handler;
import android.os.Message;

import com.zentetec.view.LoadingDialog;

/**
 * what=1 creates and shows a new loading dialog; what=2 dismisses the current one.
 */
class ExchangeRecordHandler extends Handler {

	final ExchangeRecordActivity activity;

	ExchangeRecordHandler(ExchangeRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if ( msg.what == 1 ) {
			// Each what=1 replaces the field with a new dialog, so a later what=2 dismisses only
			// the newest one; pair every 1 with exactly one 2.
			activity.loadingDialog = LoadingDialog.createDialog(activity);
			activity.loadingDialog.setMessage("正在获取信息...");
			activity.loadingDialog.show();
		}
		if ( msg.what == 2 ) {
			activity.loadingDialog.dismiss();
		}
	}
}
