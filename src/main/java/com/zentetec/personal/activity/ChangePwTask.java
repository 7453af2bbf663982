/*
 * Sends the password change request off the UI thread. onPreExecute posts message 1 to the
 * activity's handler. doInBackground passes params[0] (old hash) and params[1] (new hash) to
 * ApiClient.changePassword. onPostExecute posts message 2, then shows a success toast or a
 * wrong-old-password toast.
 */
package com.zentetec.personal.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.api.ApiClient;

class ChangePwTask extends AsyncTask<String, Void, Boolean> {
	final ChangePwActivity activity;

	ChangePwTask(ChangePwActivity activity) {
		this.activity = activity;
	}
	@Override
	protected Boolean doInBackground(String... params) {
		return requestChange(params);
	}
	@Override
	protected void onPreExecute() {
		activity.handler.sendEmptyMessage(1);
	}
	protected Boolean requestChange(String... params) {
		return ApiClient.changePassword(params[0], params[1]);
	}
	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}
	protected void showResult(Boolean result) {
		activity.handler.sendEmptyMessage(2);
		if(result)
			Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(activity, "旧密码输入错误", Toast.LENGTH_SHORT).show();
	}
}
