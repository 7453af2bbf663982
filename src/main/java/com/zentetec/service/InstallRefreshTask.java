/*
 * Reports a download for the given item id through ApiClient.reportDownload, with null and 1 as
 * the other arguments. When the call returns, GoodCenter's adapter is refreshed; the reply string
 * itself is not read.
 */
package com.zentetec.service;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.goodcenter.GoodCenter;

class InstallRefreshTask extends AsyncTask<String, Void, String> {
	final CheckInstall owner;

	private String itemId;

	InstallRefreshTask(CheckInstall owner) {
		this.owner = owner;
	}

	@Override
	protected String doInBackground(String... ids) {
		return fetchResult(ids);
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(String result) {
		onResult(result);
	}

	protected String fetchResult(String... ids) {
		itemId = ids[0];
		return ApiClient.reportDownload(Integer.valueOf(itemId), null, 1);
	}

	protected void onResult(String result) {
		GoodCenter.adapter.notifyDataSetChanged();
	}
}
