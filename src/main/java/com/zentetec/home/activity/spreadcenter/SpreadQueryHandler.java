/*
 * Shows the SpreadQuery screen's progress dialog on code 1 and dismisses it on code 2. Other codes
 * do nothing, and errors from show are ignored.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.Handler;
import android.os.Message;

class SpreadQueryHandler extends Handler
{
	final SpreadQuery query;
	
	SpreadQueryHandler(SpreadQuery query)
	{
		this.query=query;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what==1) {
			query.progressDialog.setMessage("正在获取信息...");
			if (!query.progressDialog.isShowing()) {
				try {
					query.progressDialog.show();
				} catch (Exception e) {
				}
			}
		}
		if (msg.what==2) {
			if (query.progressDialog.isShowing()) query.progressDialog.dismiss();
		}
	}
}
