/*
 * Fetches the iOS promo details in the background and opens SpreadQuery only when a result came
 * back. Code 1 goes to the home uiHandler before the request and code 2 after it.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.spreadcenter.SpreadQuery;
import com.zentetec.home.model.QueryResult;

class SpreadQueryAltTask extends AsyncTask<Void, Void, QueryResult>
{
	final HomeActivity home;

	SpreadQueryAltTask(final HomeActivity home)
	{
		this.home = home;
	}

	protected QueryResult doInBackground(final Void... params)
	{
		return this.loadSpreadQueryAlt(params);
	}

	protected void onPostExecute(final QueryResult result)
	{
		this.showSpreadQueryAlt(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.home.uiHandler.sendEmptyMessage(1);
	}

	protected QueryResult loadSpreadQueryAlt(final Void... params)
	{
		return ApiClient.getIosPromoDetails();
	}

	protected void showSpreadQueryAlt(final QueryResult result)
	{
		// Code 2 is sent before the null check, so the loading state ends even when nothing is
		// opened.
		this.home.uiHandler.sendEmptyMessage(2);
		if (result != null)
		{
			final Intent intent = new Intent(this.home, SpreadQuery.class);
			// The android flag is false here and true in SpreadQueryTask; it is the only
			// difference between the extras of the two tasks.
			intent.putExtra("android", false);
			intent.putExtra("query", result);
			this.home.startActivity(intent);
		}
	}
}
