/*
 * Drives the lottery countdown on LotteryActivity's views. Each message shows the remaining
 * seconds as hours, minutes and seconds, lowers the count by one and reposts itself one second
 * later until the count falls below zero.
 */
package com.zentetec.home.activity.gamecenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler
{
	final LotteryActivity activity;

	CountdownHandler(LotteryActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		// With 3725 seconds left: 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes, 3725%3600%60 = 5
		// seconds.
		activity.hourView.setText(String.valueOf(activity.lottery.getRemaining()/3600));
		activity.minuteView.setText(String.valueOf(activity.lottery.getRemaining()%3600/60));
		activity.secondView.setText(String.valueOf(activity.lottery.getRemaining()%3600%60));
		
		activity.lottery.setRemaining(activity.lottery.getRemaining()-1);
		
		// The tick that shows 0 lowers the count to -1 and ends the chain, swapping pending for
		// drawn.
		if(activity.lottery.getRemaining() <= -1)
		{
			activity.pendingLayout.setVisibility(View.GONE);
			activity.drawnLayout.setVisibility(View.VISIBLE);
			return;
		}
		else
		{
			activity.countdownHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
