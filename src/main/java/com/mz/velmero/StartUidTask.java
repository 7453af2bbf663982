/*
 * Registers the device UUID passed as the first parameter through DeviceAuth.fetchUid, off the
 * main thread. A null uid shows a network toast and closes startup; otherwise the uid is stored in
 * AppConfig.nickname and the version check begins.
 */
package com.mz.velmero;

import android.os.AsyncTask;
import android.widget.Toast;

import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.DeviceAuth;

// 设备注册, 获取uid
class StartUidTask extends AsyncTask<String, Void, String> {
	final StartActivity start;

	StartUidTask(StartActivity activity) {
		this.start = activity;
	}

	@Override
	protected String doInBackground(String... params) {
		return DeviceAuth.fetchUid(start, params[0], Integer.valueOf(-1));
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			Toast.makeText(start, "网络异常,请重试..", Toast.LENGTH_SHORT).show();
			start.finish();
		} else {
			AppConfig.nickname = result;
			start.checkVersion();
		}
	}
}
