/*
 * Asks for version info in the background. It then either shows an upgrade dialog, moves on to
 * fetchUserInfo, or closes the start screen when nothing came back.
 */
package com.zentetec;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.UpdateInfo;
import com.zentetec.tools.GlobalState;

// 版本检查
class VersionCheckTask extends AsyncTask<String, Void, UpdateInfo>
{
	final StartActivity start;

	VersionCheckTask(final StartActivity activity)
	{
		this.start = activity;
	}

	@Override
	protected UpdateInfo doInBackground(final String... params)
	{
		return this.loadVersionInfo(params);
	}

	@Override
	protected void onPostExecute(final UpdateInfo result)
	{
		this.checkVersion(result);
	}

	protected UpdateInfo loadVersionInfo(final String... params)
	{

		// The params are ignored, and the call uses the static StartActivity.currentActivity
		// instead.
		return ApiClient.checkVersion(StartActivity.currentActivity);
	}

	protected void checkVersion(final UpdateInfo info)
	{
		if (info != null)
		{
			// The check is only for compareTo equal to zero, so any difference from
			// GlobalState.appVersion, higher or lower, brings up the dialog; for example server
			// 1.2 against app 1.3 still prompts.
			if (info.getVersion().compareTo(GlobalState.appVersion) != 0)
				new AlertDialog.Builder(this.start).setTitle("版本更新,当前版本V" + GlobalState.appVersion)
						.setMessage(info.getDescription())
						.setPositiveButton("立刻升级", new UpgradeClickListener(this, info))
						.setNegativeButton("退出", new VersionCancelListener(this)).create()
						.show();
			else
				this.start.fetchUserInfo();
		} else
		{
			// A null result ends startup with a network toast, and fetchUserInfo is never reached.
			Toast.makeText(this.start, "网络异常", Toast.LENGTH_SHORT).show();
			this.start.finish();
		}
	}
}
