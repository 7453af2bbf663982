/*
 * Turns the exchange screen's loading dialog on and off: message 1 creates and shows a
 * "submitting" dialog in activity.loadingDialog, and message 2 dismisses it. SubmitExchangeTask
 * sends message 1 before its request and message 2 after it.
 */
package com.zentetec.exchange.activity;

import android.os.Handler;
import android.os.Message;

import com.zentetec.view.LoadingDialog;

class ExchangeActivityHandler extends Handler {

	final ExchangeActivity activity;

	ExchangeActivityHandler(ExchangeActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if ( msg.what == 1 ) {
			activity.loadingDialog = LoadingDialog.createDialog(activity);
			activity.loadingDialog.setMessage("正在提交...");
			activity.loadingDialog.show();
		}
		if ( msg.what == 2 ) {
			activity.loadingDialog.dismiss();
		}
	}
}
