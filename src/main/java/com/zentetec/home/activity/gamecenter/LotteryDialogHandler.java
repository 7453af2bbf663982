/*
 * Drives LotteryActivity's progress dialog: message 1 shows it with a purchase message, 3 shows it
 * with a loading message, and 2 dismisses it if it is showing.
 */
package com.zentetec.home.activity.gamecenter;

import android.os.Handler;
import android.os.Message;

class LotteryDialogHandler extends Handler
{
	final LotteryActivity activity;

	LotteryDialogHandler(LotteryActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			activity.progressDialog.setMessage("正在购买彩票...");
			if (!activity.progressDialog.isShowing())
			{
				try
				{
					activity.progressDialog.show();
				}
				catch (Exception e)
				{
				}
			}

		}
		
		// Both load tasks send 3, so during a reload it arrives twice before the single dismiss.
		if (msg.what == 3)
		{
			activity.progressDialog.setMessage("正在加载信息...");
			activity.progressDialog.show();
		}
		
		if (msg.what == 2)
		{
			if (activity.progressDialog.isShowing())
			{
				activity.progressDialog.dismiss();
			}
		}

	}
}
