/*
 * Turns the codes sent by the center's background tasks into UI actions: 1 shows the progress
 * dialog, 2 dismisses it, and 3 and 4 show short error toasts.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SpreadCenterHandler extends Handler
{
	final SpreadCenter center;
	
	SpreadCenterHandler(SpreadCenter center)
	{
		this.center=center;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what==1) {
			center.progressDialog.setMessage("正在获取信息...");
			if (!center.progressDialog.isShowing()) {
				// Errors from show are swallowed, so a failed show just leaves the dialog hidden.
				try {
					center.progressDialog.show();
				} catch (Exception e) {
				}
			}
		}
		if (msg.what==2) {
			if (center.progressDialog.isShowing()) center.progressDialog.dismiss();
		}
		if (msg.what==3) {
			Toast.makeText(center, "网络连接超时", Toast.LENGTH_SHORT).show();
		}
		if(msg.what==4)
			Toast.makeText(center, "数据异常", Toast.LENGTH_SHORT).show();
	}
}
