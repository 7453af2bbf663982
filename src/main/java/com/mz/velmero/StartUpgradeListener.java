/*
 * Starts an ApkDownloadTask for the offered VersionInfo. It reports through a
 * StartDownloadListener, which installs the file or falls back to the main screen if the download
 * is cancelled.
 */
package com.mz.velmero;

import android.content.DialogInterface;

import com.mz.cn.model.VersionInfo;
import com.mz.cn.tools.ApkDownloadTask;

// 下载新版本
class StartUpgradeListener implements DialogInterface.OnClickListener {
	final StartActivity start;
	private final VersionInfo versionInfo;

	StartUpgradeListener(StartActivity activity, VersionInfo versionInfo) {
		this.start = activity;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new ApkDownloadTask(new StartDownloadListener(start), versionInfo).execute();
	}
}
