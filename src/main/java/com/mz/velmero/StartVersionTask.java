/*
 * Fetches the server's VersionInfo in the background. Back on the main thread, it closes startup
 * on failure, prompts an upgrade when the versions differ, or opens the main screen.
 */
package com.mz.velmero;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.VersionInfo;

// 版本检查
class StartVersionTask extends AsyncTask<Void, Void, VersionInfo> {
	final StartActivity start;

	StartVersionTask(StartActivity activity) {
		this.start = activity;
	}

	@Override
	protected VersionInfo doInBackground(Void... params) {
		return ServerApi.checkVersion(start);
	}

	@Override
	protected void onPostExecute(VersionInfo info) {
		// The activity may already be finishing, for example after back was pressed, while the
		// request ran. Returning here avoids a dialog or a new screen for an activity that is
		// closing.
		if (start.isFinishing())
			return;
		if (info == null) {
			Toast.makeText(start, "网络异常", Toast.LENGTH_SHORT).show();
			start.finish();
		} else if (!info.getVersion().equals(start.versionName)) {
			new AlertDialog.Builder(start).setTitle("版本更新,当前版本V" + start.versionName)
					.setMessage(info.getDetail())
					.setPositiveButton("立刻升级", new StartUpgradeListener(start, info))
					.setNegativeButton("退出", new StartExitListener(start)).setCancelable(false).create()
					.show();
		} else {
			start.loadProfileAndStart();
		}
	}
}
