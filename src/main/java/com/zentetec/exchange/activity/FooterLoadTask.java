/*
 * Loads one page of exchange records in the background for the footer click path and merges it
 * into the host listener's activity. It sets loading before the request and clears it afterward. A
 * non-empty page is appended to the activity's records and the adapter is notified. A null or
 * empty page clears hasMore and removes the footer.
 */
package com.zentetec.exchange.activity;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.RecordEntry;

import java.util.ArrayList;

class FooterLoadTask extends AsyncTask<Integer,Integer,ArrayList<RecordEntry>> {

	final LoadMoreClickListener host;

	FooterLoadTask(LoadMoreClickListener host){
		this.host = host;
	}

	@Override
	protected ArrayList<RecordEntry> doInBackground(Integer... page) {
		return loadMoreRecords(page);
	}

	@Override
	protected void onPostExecute(ArrayList<RecordEntry> result) {
		appendRecords(result);
	}

	@Override
	protected void onPreExecute() {
			host.activity.loading = true;
	}

	/**
	 * Only the first page argument is used.
	 */
	protected ArrayList<RecordEntry> loadMoreRecords(Integer... page) {
		return ApiClient.getExchangeRecords(page[0]);
	}

	/**
	 * Runs on the UI thread via onPostExecute. The activity's records list is the adapter's
	 * backing list, so addAll plus notify shows the new rows.
	 */
	protected void appendRecords(ArrayList<RecordEntry> result) {
		host.activity.loading = false;
		if ( result != null && !result.isEmpty() ) {
			host.activity.records.addAll(result);
			host.activity.adapter.notifyDataSetChanged();
		} else {
			host.activity.hasMore = false;
			host.activity.listView.removeFooterView(host.activity.footerView);
		}
	}
}
