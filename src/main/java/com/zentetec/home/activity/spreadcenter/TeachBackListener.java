/*
 * Click listener whose only action is to finish the SpreadTeach screen passed to it.
 */
package com.zentetec.home.activity.spreadcenter;

import android.view.View;
import android.view.View.OnClickListener;

class TeachBackListener implements OnClickListener
{
	final SpreadTeach teach;
	
	TeachBackListener(SpreadTeach teach)
	{
		this.teach=teach;
	}
	
	@Override
	public void onClick(View v)
	{
		teach.finish();
	}
}
