/*
 * Works on EventCenter's progressDialog, which must exist before the first message arrives. The
 * isShowing checks keep repeated codes from showing or dismissing the dialog twice.
 */
package com.zentetec.home.activity.eventcenter;

import android.os.Handler;
import android.os.Message;

/**
 * Code 1 shows the progress dialog and code 2 dismisses it.
 */
class EventHandler extends Handler
{
	final EventCenter activity;
	
	EventHandler(EventCenter activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what==1) {
			activity.progressDialog.setMessage("正在获取信息...");
			if (!activity.progressDialog.isShowing()) {
				// Exceptions from show are swallowed, leaving the dialog hidden.
				try {
					activity.progressDialog.show();
				} catch (Exception e) {
				}
			}
		}
		if (msg.what==2) {
			if (activity.progressDialog.isShowing()) activity.progressDialog.dismiss();
		}
	}
}
