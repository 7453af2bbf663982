/*
 * On each ACTION_PACKAGE_ADDED broadcast, looks up the new package in AppConfig.libaoMap, which
 * RedownloadRunnable fills when a download finishes. For a match, it runs StatusQueryTask with the
 * app's id.
 */
package com.mz.cn.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;

/*
 * 监听应用安装，上报体验应用的安装状态
 */
public class CheckInstall extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			// The data URI has the form package:<name>, so the scheme-specific part is the bare
			// package name.
			String packageName = intent.getData().getSchemeSpecificPart();
			AppInfo2 app = AppConfig.libaoMap.get(packageName);
			// Packages with no entry in the map are ignored.
			if (app != null) {
				new StatusQueryTask(this).execute(new String[] { app.getAppid() });
			}
		}
	}
}
