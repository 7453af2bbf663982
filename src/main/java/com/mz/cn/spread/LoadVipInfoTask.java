/*
 * Fetches promotion info from the server for GGSpreadActivity. Message 1 to the activity's handler
 * shows the loading dialog before the fetch, and message 2 hides it after. Then the code and URL
 * views are filled.
 */
package com.mz.cn.spread;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.PointsInfo;

class LoadVipInfoTask extends AsyncTask<Void, Void, PointsInfo> {
	final GGSpreadActivity activity;

	LoadVipInfoTask(GGSpreadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected PointsInfo doInBackground(Void... params) {
		return fetchVipInfo(params);
	}

	@Override
	protected void onPostExecute(PointsInfo result) {
		showVipInfo(result);
	}

	@Override
	protected void onPreExecute() {
		activity.handler.sendEmptyMessage(1);
	}

	protected PointsInfo fetchVipInfo(Void... params) {
		return ServerApi.getPromotionInfo();
	}

	protected void showVipInfo(PointsInfo result) {
		// The dialog is dismissed before the null check, so it closes even when the fetch returned
		// nothing.
		activity.handler.sendEmptyMessage(2);
		if (result != null) {
			activity.codeView.setText(String.valueOf(result.getCode()));
			activity.urlView.setText(result.getUrl());
		}
	}
}
