/*
 * Maps messages to the activity's progress dialog. Message 1 creates a new LoadingDialog, sets its
 * text and shows it. Message 2 dismisses the dialog stored in activity.loadingDialog, so a 2 must
 * come after a 1.
 */
package com.zentetec.personal.activity;

import android.os.Handler;
import android.os.Message;

import com.zentetec.view.LoadingDialog;

class IncomeRecordHandler extends Handler{
	
	final IncomeRecordActivity activity;

	IncomeRecordHandler(IncomeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1){
			activity.loadingDialog = LoadingDialog.createDialog(activity);  
			activity.loadingDialog.setMessage("正在获取信息...");  
			activity.loadingDialog.show();  
		}
		if(msg.what == 2){
			activity.loadingDialog.dismiss();
		}
	}
}
