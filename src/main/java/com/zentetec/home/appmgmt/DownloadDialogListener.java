/*
 * Positive-button handler for the re-download dialog. It wraps a DownloadTask for the chosen app
 * in a new Thread and hands that thread, unstarted, to ImageQueue.enqueueThread.
 */
package com.zentetec.home.appmgmt;

import android.content.DialogInterface;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.ImageQueue;

class DownloadDialogListener implements DialogInterface.OnClickListener{

	final InstallClickListener owner;

	private final AppInfo2 app;

	DownloadDialogListener(InstallClickListener installClickListener, AppInfo2 app) {
		owner = installClickListener;
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ImageQueue.enqueueThread(new Thread(new DownloadTask(this, app)));				
	}
	
}
