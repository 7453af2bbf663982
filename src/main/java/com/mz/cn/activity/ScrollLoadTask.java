/*
 * Fetches one page of exchange records in the background after the scroll listener fires, with the
 * same steps as the footer task. It sets loading and shows the dialog, fetches the page number
 * passed to execute, then clears loading, hides the dialog and appends the result.
 */
package com.mz.cn.activity;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.RedeemInfo;

import java.util.ArrayList;

class ScrollLoadTask extends AsyncTask<Integer, Void, ArrayList<RedeemInfo>> {
	
	final ExchangeRecordActivity activity;
	
	ScrollLoadTask(ExchangeRecordActivity activity){
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loading = true;
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	protected ArrayList<RedeemInfo> doInBackground(Integer... params) {
		return loadRecords(params);
	}

	@Override
	protected void onPostExecute(ArrayList<RedeemInfo> result) {
		appendRecords(result);
	}

	protected ArrayList<RedeemInfo> loadRecords(Integer... params){
		return ServerApi.getExchangeRecords(params[0]);
	}
	
	protected void appendRecords(ArrayList<RedeemInfo> result){
		activity.loading = false;
		activity.handler.sendEmptyMessage(2);
		// A null or empty result ends paging: hasMore becomes false and the footer is removed, so
		// the list stops offering more.
		if (result != null && !result.isEmpty()) {
			activity.records.addAll(result);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.hasMore = false;
			activity.listView.removeFooterView(activity.footerView);
		}
	}
}
