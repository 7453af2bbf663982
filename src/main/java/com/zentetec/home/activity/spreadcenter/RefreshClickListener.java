/*
 * Each click starts a new RefreshTask, which reloads the event list of the SpreadEvent screen held
 * here.
 */
package com.zentetec.home.activity.spreadcenter;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshClickListener implements OnClickListener
{
	final SpreadEvent activity;
	
	RefreshClickListener(SpreadEvent activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		new RefreshTask(this).execute(new Integer[] {});
	}
}
