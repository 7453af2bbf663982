/*
 * Opens the system wireless settings and finishes StartActivity at once, without waiting for the
 * settings screen to return.
 */
package com.mz.velmero;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

// 打开网络设置
class StartSettingsListener implements DialogInterface.OnClickListener {
	final StartActivity start;

	StartSettingsListener(StartActivity activity) {
		this.start = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		start.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		start.finish();
	}
}
