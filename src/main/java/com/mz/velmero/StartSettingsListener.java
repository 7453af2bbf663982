package com.mz.velmero;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

// 打开网络设置
class StartSettingsListener implements DialogInterface.OnClickListener
{
	final StartActivity start;

	StartSettingsListener(final StartActivity activity)
	{
		this.start = activity;
	}

	public void onClick(final DialogInterface dialog, final int which)
	{
		this.start.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		this.start.finish();
	}
}
