package com.mz.velmero;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.VersionInfo;

// 版本检查
class StartVersionTask extends AsyncTask<Void, Void, VersionInfo>
{
	final StartActivity start;

	StartVersionTask(final StartActivity activity)
	{
		this.start = activity;
	}

	@Override
	protected VersionInfo doInBackground(final Void... params)
	{
		return ServerApi.checkVersion(this.start);
	}

	@Override
	protected void onPostExecute(final VersionInfo info)
	{
		if (this.start.isFinishing())
			return;
		if (info == null)
		{
			Toast.makeText(this.start, "网络异常", Toast.LENGTH_SHORT).show();
			this.start.finish();
		} else if (!info.getVersion().equals(this.start.versionName))
		{
			new AlertDialog.Builder(this.start).setTitle("版本更新,当前版本V" + this.start.versionName)
					.setMessage(info.getDetail())
					.setPositiveButton("立刻升级", new StartUpgradeListener(this.start, info))
					.setNegativeButton("退出", new StartExitListener(this.start)).setCancelable(false).create()
					.show();
		} else
			this.start.loadProfileAndStart();
	}
}
