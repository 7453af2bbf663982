/*
 * Shows and hides a loading dialog on ChangePwActivity by message code: 1 creates a new dialog
 * with a submitting message and shows it, 2 dismisses it, and other codes are ignored.
 */
package com.zentetec.personal.activity;

import android.os.Handler;
import android.os.Message;

import com.zentetec.view.LoadingDialog;

class ChangePwHandler extends Handler{
	
	final ChangePwActivity activity;

	ChangePwHandler(ChangePwActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// ChangePwTask sends 1 before the request and 2 after it.
		if(msg.what == 1){
			// Every code 1 replaces the field with a new dialog, so a later 2 dismisses only the
			// most recent one.
			activity.loadingDialog = LoadingDialog.createDialog(activity);  
			activity.loadingDialog.setMessage("正在提交...");  
			activity.loadingDialog.show();  
		}
		if(msg.what == 2){
			activity.loadingDialog.dismiss();
		}
	}
}
