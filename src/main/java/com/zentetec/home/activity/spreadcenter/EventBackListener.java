package com.zentetec.home.activity.spreadcenter;

import android.view.View;
import android.view.View.OnClickListener;

class EventBackListener implements OnClickListener
{
	final SpreadEvent event;
	
	EventBackListener(SpreadEvent event)
	{
		this.event=event;
	}
	
	@Override
	public void onClick(View v)
	{
		// Closes the event screen and returns to the activity beneath it.
		event.finish();
	}
}
