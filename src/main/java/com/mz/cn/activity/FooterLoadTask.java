/*
 * Fetches one page of exchange records in the background after a footer click. Before the fetch it
 * sets the activity's loading flag and asks the handler to show the dialog. Afterwards it clears
 * the flag, hides the dialog and appends the results.
 */
package com.mz.cn.activity;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.RedeemInfo;

import java.util.ArrayList;

class FooterLoadTask extends AsyncTask<Integer, Void, ArrayList<RedeemInfo>> {
	
	final LoadMoreListener listener;

	FooterLoadTask(LoadMoreListener listener){
		this.listener = listener;
	}
	
	@Override
	protected void onPreExecute() {
		listener.activity.loading = true;
		listener.activity.handler.sendEmptyMessage(1);
	}

	@Override
	protected ArrayList<RedeemInfo> doInBackground(Integer... params) {
		return loadRecords(params);

	}

	/**
	 * params[0] is the page number passed to execute.
	 */
	protected ArrayList<RedeemInfo> loadRecords(Integer... params){
		return ServerApi.getExchangeRecords(params[0]);
	}
	
	@Override
	protected void onPostExecute(ArrayList<RedeemInfo> result) {
		appendRecords(result);
	}

	protected void appendRecords(ArrayList<RedeemInfo> result){
		listener.activity.loading = false;
		listener.activity.handler.sendEmptyMessage(2);
		// A null or empty page is treated as the end: hasMore is cleared and the footer is
		// removed.
		if (result != null && !result.isEmpty()) {
			listener.activity.records.addAll(result);
			listener.activity.adapter.notifyDataSetChanged();
		} else {
			listener.activity.hasMore = false;
			listener.activity.listView.removeFooterView(listener.activity.footerView);
		}
	}
	
}
