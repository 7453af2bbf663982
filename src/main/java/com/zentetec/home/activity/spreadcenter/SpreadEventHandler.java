/*
 * Shows the SpreadEvent screen's progress dialog on code 1 and dismisses it on code 2. Other codes
 * are ignored, and a failing show is silently skipped.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.Handler;
import android.os.Message;

class SpreadEventHandler extends Handler
{
	final SpreadEvent activity;
	
	SpreadEventHandler(SpreadEvent activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what==1) {
			activity.progressDialog.setMessage("正在获取信息...");
			if (!activity.progressDialog.isShowing()) {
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
