package com.zentetec.home.activity.spreadcenter;

import android.view.View;
import android.view.View.OnClickListener;

class EventBackListener implements OnClickListener
{
	final SpreadEvent activity;
	
	EventBackListener(SpreadEvent activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Closes the activity screen and returns to the activity beneath it.
		activity.finish();
	}
}
