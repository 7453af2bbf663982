/*
 * Loads one more page of income records: params[0] is the record type and params[1] the page
 * number, both passed to ApiClient.getIncomeRecords. onPreExecute sets the activity's loading
 * flag. On completion the flag is cleared. A non-empty result is appended to the shared list and
 * the adapter is notified; a null or empty result sets hasMore to false, which stops further
 * loads.
 */
package com.zentetec.personal.activity;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.IncomeRecords;

class IncomeDetailLoadTask extends AsyncTask<Integer, Integer, IncomeRecords> {
	
	final IncomeDetailActivity activity;

	IncomeDetailLoadTask(IncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected IncomeRecords doInBackground(Integer... params) {
		return fetchRecords(params);
	}

	protected IncomeRecords fetchRecords(Integer... params) {
		return ApiClient.getIncomeRecords(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(IncomeRecords result) {
		appendRecords(result);
	}

	@Override
	protected void onPreExecute() {
		activity.loading = true;
	}

	protected void appendRecords(IncomeRecords result) {
		activity.loading = false;
		if (result != null && result.getRecords() != null && !result.getRecords().isEmpty()) {
			activity.records.addAll(result.getRecords());
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.hasMore = false;
		}
	}
}
