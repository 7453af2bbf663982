/*
 * Shows GameCenter's loading dialog on message 1 and dismisses it on message 2; other codes do
 * nothing.
 */
package com.zentetec.home.activity.gamecenter;

import android.os.Handler;
import android.os.Message;

class GameCenterHandler extends Handler
{
	final GameCenter activity;

	GameCenterHandler(GameCenter activity)
	{
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		if (msg.what == 1)
		{
			activity.progressDialog.setMessage("正在获取信息...");
			if (!activity.progressDialog.isShowing())
			{
				// Any exception from show is swallowed, leaving the dialog hidden.
				try
				{
					activity.progressDialog.show();
				}
				catch (Exception e)
				{
				}
			}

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
