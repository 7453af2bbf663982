/*
 * Turns the load tasks' message codes into UI changes on the activity. Code 1 sets the dialog text
 * and shows the loading dialog, 2 dismisses it, and 3 shows a long toast after an empty first
 * load.
 */
package com.zentetec.home.activity.goodcenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GoodCenterHandler extends Handler 
{
	final GoodCenter activity ;
	GoodCenterHandler ( final GoodCenter activity )
	{
		this.activity = activity ;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.loadingDialog.setMessage("正在获取信息...");
			// The isShowing check keeps repeated code 1 messages from showing it again.
			if (!activity.loadingDialog.isShowing()) {
				try {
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
		if (msg.what == 3) {
			Toast.makeText(activity, "精选没有上架", Toast.LENGTH_LONG).show();
		}
	}
}
