/*
 * Loads one page of exchange records in the background when the record list is scrolled to its
 * end, and appends it to the activity. A null or empty page ends paging for that activity.
 */
package com.zentetec.exchange.activity;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.RecordEntry;

import java.util.ArrayList;

class RecordLoadTask extends AsyncTask<Integer,Integer,ArrayList<RecordEntry>> {

	final ExchangeRecordActivity activity;

	RecordLoadTask(ExchangeRecordActivity activity){
		this.activity = activity;
	}

	@Override
	protected ArrayList<RecordEntry> doInBackground(Integer... page) {
		return loadRecords(page);
	}

	@Override
	protected void onPostExecute(ArrayList<RecordEntry> result) {
		appendRecords(result);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so loading is already true when the next
		// scroll event checks it.
		activity.loading = true;
	}

	protected ArrayList<RecordEntry> loadRecords(Integer... page) {
		return ApiClient.getExchangeRecords(page[0]);
	}

	/**
	 * Runs on the UI thread. Adding to records also updates the adapter, because the adapter reads
	 * this same list. A null or empty result clears hasMore and drops the footer.
	 */
	protected void appendRecords(ArrayList<RecordEntry> result) {
		activity.loading = false;
		if ( result != null && !result.isEmpty() ) {
			activity.records.addAll(result);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.hasMore = false;
			activity.listView.removeFooterView(activity.footerView);
		}
	}
	
}
