/*
 * Click listener whose only action is to finish the SpreadReward screen passed to it.
 */
package com.zentetec.home.activity.spreadcenter;

import android.view.View;
import android.view.View.OnClickListener;

class RewardBackListener implements OnClickListener
{
	final SpreadReward reward;
	
	RewardBackListener(SpreadReward reward)
	{
		this.reward=reward;
	}
	
	@Override
	public void onClick(View v)
	{
		reward.finish();
	}
}
