package com.zentetec.home.activity.spreadcenter;

import android.os.Handler;
import android.os.Message;

/**
 * Only codes 1 (show the progress dialog) and 2 (dismiss it) are handled; others are ignored.
 */
class SpreadEventHandler extends Handler
{
	final SpreadEvent event;
	
	SpreadEventHandler(SpreadEvent event)
	{
		this.event=event;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what==1) {
			event.progressDialog.setMessage("正在获取信息...");
			if (!event.progressDialog.isShowing()) {
				try {
					event.progressDialog.show();
				} catch (Exception e) {
				}
			}
		}
		if (msg.what==2) {
			if (event.progressDialog.isShowing()) event.progressDialog.dismiss();
		}
	}
}
