package com.mz.velmero;

import android.os.AsyncTask;
import android.widget.Toast;

import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.DeviceAuth;

// 设备注册, 获取uid
class StartUidTask extends AsyncTask<String, Void, String>
{
	final StartActivity start;

	StartUidTask(final StartActivity activity)
	{
		this.start = activity;
	}

	@Override
	protected String doInBackground(final String... params)
	{
		return DeviceAuth.fetchUid(this.start, params[0], Integer.valueOf(-1));
	}

	@Override
	protected void onPostExecute(final String result)
	{
		if (result == null)
		{
			Toast.makeText(this.start, "网络异常,请重试..", Toast.LENGTH_SHORT).show();
			this.start.finish();
		} else
		{
			AppConfig.nickname = result;
			this.start.checkVersion();
		}
	}
}
