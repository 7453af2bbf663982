/*
 * Copies fields of GlobalState.currentUser into HomeActivity's static views whenever any message
 * arrives; the message itself is never read.
 */
package com.zentetec;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zentetec.tools.GlobalState;

// 刷新首页的个人资料显示
class HomeInfoHandler extends Handler
{
	@Override
	public void handleMessage(final Message msg)
	{
		HomeActivity.earnCodeText.setText(GlobalState.currentUser.getMid());
		HomeActivity.moneyBalanceText.setText(String.valueOf(GlobalState.currentUser.getACoins()));
		HomeActivity.pointsBalanceText.setText(String.valueOf(GlobalState.currentUser.getLevel()));
		// The badge is only ever made visible here, never hidden, so an unregistered user leaves
		// it as it was.
		if (GlobalState.currentUser.isRegistered())
			HomeActivity.vipBadge.setVisibility(View.VISIBLE);
	}
}
