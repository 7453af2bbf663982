package com.mz.velmero;

import android.content.DialogInterface;

// 退出
class StartExitListener implements DialogInterface.OnClickListener
{
	final StartActivity start;

	StartExitListener(final StartActivity activity)
	{
		this.start = activity;
	}

	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
		this.start.finish();
	}
}
