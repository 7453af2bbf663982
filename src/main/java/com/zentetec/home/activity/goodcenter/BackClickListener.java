/*
 * Closes the list screen when the back button is tapped.
 */
package com.zentetec.home.activity.goodcenter;

import android.view.View;

class BackClickListener implements View.OnClickListener 
{
	final GoodCenter activity ;
	BackClickListener ( final GoodCenter activity )
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
