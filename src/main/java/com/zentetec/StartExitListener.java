/*
 * Button listener for the exit confirmation that cancels the dialog and then finishes the
 * StartActivity.
 */
package com.zentetec;

import android.content.DialogInterface;

// 退出确认取消事件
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
