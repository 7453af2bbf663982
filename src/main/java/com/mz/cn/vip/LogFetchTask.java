/*
 * AsyncTask that loads one ShareInfo for GGLogActivity. It shows the loading dialog through the
 * owner's handler before starting, then calls ServerApi.getGuide on a background thread with the
 * first integer parameter. Afterwards it hides the dialog and fills four text views.
 */
package com.mz.cn.vip;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.ShareInfo;

class LogFetchTask extends AsyncTask<Integer, Void, ShareInfo> {

	final GGLogActivity owner;
	
	LogFetchTask(GGLogActivity ggLogActivity) {
		owner = ggLogActivity;
	}

	@Override
	protected ShareInfo doInBackground(Integer... params) {
		return fetchLogDetail(params);
	}
	
	@Override
	protected void onPostExecute(ShareInfo result) {
		showLogDetail(result);
	}
	
	@Override
	protected void onPreExecute() {
		owner.handler.sendEmptyMessage(1);
	}

	protected ShareInfo fetchLogDetail(Integer... params) {
		return ServerApi.getGuide(params[0]);
	}
	
	protected void showLogDetail(ShareInfo result) {
		owner.handler.sendEmptyMessage(2);
		// A null result still dismisses the dialog, but the text views keep whatever they showed
		// before.
		if (result != null) {
			owner.titleText.setText(result.getTitle());
			owner.dateText.setText(result.getUrl());
			owner.sourceText.setText(result.getText());
			owner.contentText.setText(result.getImage());
		}
	}
	
}
