/*
 * Receives ApkDownloadTask callbacks. onStart creates the dialog that onProgress and the final
 * callbacks use, so onStart must come first.
 */
package com.mz.velmero;

import android.app.ProgressDialog;

import com.mz.cn.tools.ApkDownloadTask;
import com.mz.cn.tools.AppUtils;

import java.io.File;

// Shows the new version's download and installs it, or goes on when it is cancelled
class StartDownloadListener implements ApkDownloadTask.DownloadListener {
	final StartActivity start;
	private ProgressDialog downloadDialog;

	StartDownloadListener(StartActivity activity) {
		this.start = activity;
	}

	@Override
	public void onStart() {
		downloadDialog = new ProgressDialog(start);
		downloadDialog.setMessage("正在下载新版本...");
		// The dialog is not cancelable, so the user cannot dismiss it while the download runs.
		downloadDialog.setCancelable(false);
		downloadDialog.show();
	}

	@Override
	public void onProgress(Integer process) {
		downloadDialog.setMessage("正在下载新版本..." + process + "%");
	}

	@Override
	public void onCancelled(File file) {
		downloadDialog.dismiss();
		// The partial file is deleted and startup continues into the main screen.
		file.delete();
		start.loadProfileAndStart();
	}

	@Override
	public void onFinished(File file) {
		downloadDialog.dismiss();
		if (file.exists()) {
			AppUtils.installApk(start, file.getAbsolutePath());
		}
		// finish runs even when the file is missing, so a completed download never leads to the
		// main screen.
		start.finish();
	}
}
