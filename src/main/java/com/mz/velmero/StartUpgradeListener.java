package com.mz.velmero;

import android.content.DialogInterface;

import com.mz.cn.model.VersionInfo;
import com.mz.cn.tools.ApkDownloadTask;

// 下载新版本
class StartUpgradeListener implements DialogInterface.OnClickListener
{
	final StartActivity start;
	private final VersionInfo versionInfo;

	StartUpgradeListener(final StartActivity activity, final VersionInfo versionInfo)
	{
		this.start = activity;
		this.versionInfo = versionInfo;
	}

	public void onClick(final DialogInterface dialog, final int which)
	{
		this.start.downloadTask = new ApkDownloadTask(this.start, this.versionInfo);
		this.start.downloadTask.execute();
	}
}
