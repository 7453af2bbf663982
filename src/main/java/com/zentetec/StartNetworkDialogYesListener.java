/*
 * Cancels the no-network dialog, opens the system wireless settings and finishes StartActivity
 * without waiting for the user to come back.
 */
package com.zentetec;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

// 没有网络时打开网络设置
class StartNetworkDialogYesListener implements DialogInterface.OnClickListener
{
	final StartActivity start;

	StartNetworkDialogYesListener(final StartActivity activity)
	{
		this.start = activity;
	}

	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.cancel();
		this.start.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		this.start.finish();
	}
}
