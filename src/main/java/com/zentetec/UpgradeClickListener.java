/*
 * Upgrade button listener that builds a Downloader for the update and keeps it in the start
 * activity's downloadHelper.
 */
package com.zentetec;

import android.content.DialogInterface;

import com.zentetec.personal.model.UpdateInfo;
import com.zentetec.tools.Downloader;

// 下载版本
class UpgradeClickListener implements DialogInterface.OnClickListener
{
	final VersionCheckTask task;
	private final UpdateInfo versionInfo;

	UpgradeClickListener(final VersionCheckTask task, final UpdateInfo versionInfo)
	{
		this.task = task;
		this.versionInfo = versionInfo;
	}

	public void onClick(final DialogInterface dialog, final int which)
	{
		this.task.start.downloadHelper = new Downloader(this.task.start, this.versionInfo);
		// The download URL is the only execute argument; the whole UpdateInfo goes to the
		// constructor.
		this.task.start.downloadHelper.execute(new String[]{this.versionInfo.getDownloadUrl()});
	}
}
