/*
 * Click listener whose only action is to finish the SpreadFirstLevel screen it was built with.
 */
package com.zentetec.home.activity.spreadcenter;

import android.view.View;
import android.view.View.OnClickListener;

class FirstLevelBackListener implements OnClickListener
{
	final SpreadFirstLevel level;
	
	FirstLevelBackListener(SpreadFirstLevel level)
	{
		this.level=level;
	}
	
	@Override
	public void onClick(View v)
	{
		level.finish();
	}
}
