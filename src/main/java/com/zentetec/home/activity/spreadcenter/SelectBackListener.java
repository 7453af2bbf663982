/*
 * Click listener whose only action is to finish the SpreadSelect screen passed to it.
 */
package com.zentetec.home.activity.spreadcenter;

import android.view.View;
import android.view.View.OnClickListener;

class SelectBackListener implements OnClickListener
{
	final SpreadSelect select;
	
	SelectBackListener(SpreadSelect select)
	{
		this.select=select;
	}
	
	@Override
	public void onClick(View v)
	{
		select.finish();
	}
}
