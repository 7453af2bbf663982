/*
 * Closes the event center screen when its back button is tapped, by finishing the activity it
 * holds.
 */
package com.zentetec.home.activity.eventcenter;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final EventCenter activity;
	
	BackClickListener(EventCenter activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}

}
