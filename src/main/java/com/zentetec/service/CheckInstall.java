/*
 * Listens for package installs and, when a package that GlobalState.failedTasks knows is
 * installed, refreshes the installed-app cache and reports the install through InstallRefreshTask
 * with the app's id.
 */
package com.zentetec.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

/*
 * 监听应用安装，上报精选应用的安装状态
 */
public class CheckInstall extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) && intent.getData() != null) {
			// For a package: URI the scheme-specific part is the bare name, so
			// "package:com.example.novel" yields "com.example.novel".
			String packageName = intent.getData().getSchemeSpecificPart();
			// GoodCenter's apps are kept by package name
			AppInfo2 app = GlobalState.failedTasks.get(packageName);
			// Packages absent from failedTasks are ignored, so installing an unrelated app sends
			// no request.
			if (app != null) {
				// the list reads the installed packages from AppHelper's cache
				AppHelper.isUserAppInstalled(context, packageName, true);
				new InstallRefreshTask(this).execute(new String[] { app.getAppId() });
			}
		}
	}
}
