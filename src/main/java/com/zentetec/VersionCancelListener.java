/*
 * Exit button listener for the update dialog that cancels the dialog and finishes the start
 * activity held by the VersionCheckTask.
 */
package com.zentetec;

import android.content.DialogInterface;

// 取消升级
class VersionCancelListener implements DialogInterface.OnClickListener
{
	final VersionCheckTask task;

	VersionCancelListener(final VersionCheckTask task)
	{
		this.task = task;
	}

	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
		this.task.start.finish();
	}
}
