/*
 * Click listener that finishes the SpreadInfo it was built with, whichever view was clicked.
 */
package com.zentetec.wxapi;

import android.view.View;

class SpreadInfoCloseListener implements View.OnClickListener
{
	final SpreadInfo info;

	SpreadInfoCloseListener(final SpreadInfo activity)
	{
		this.info = activity;
	}

	public void onClick(final View v)
	{
		this.info.finish();
	}
}
