/*
 * Fetches the Android promo details in the background and, if any came back, opens SpreadQuery
 * with them and android set to true. The home uiHandler gets code 1 before the request and code 2
 * after it, whether or not a result arrived.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.spreadcenter.SpreadQuery;
import com.zentetec.home.model.QueryResult;

class SpreadQueryTask extends AsyncTask<Void, Void, QueryResult>
{
	final HomeActivity home;

	SpreadQueryTask(final HomeActivity home)
	{
		this.home = home;
	}

	protected QueryResult doInBackground(final Void... params)
	{
		return this.loadSpreadQuery(params);
	}

	protected void onPostExecute(final QueryResult result)
	{
		this.showSpreadQuery(result);
	}

	@Override
	protected void onPreExecute()
	{
		this.home.uiHandler.sendEmptyMessage(1);
	}

	protected QueryResult loadSpreadQuery(final Void... params)
	{
		return ApiClient.getAndroidPromoDetails();
	}

	protected void showSpreadQuery(final QueryResult result)
	{
		this.home.uiHandler.sendEmptyMessage(2);
		// A null result opens nothing, and the only visible effect is that the loading state ends.
		if (result != null)
		{
			final Intent intent = new Intent(this.home, SpreadQuery.class);
			intent.putExtra("android", true);
			intent.putExtra("query", result);
			this.home.startActivity(intent);
		}
	}
}
