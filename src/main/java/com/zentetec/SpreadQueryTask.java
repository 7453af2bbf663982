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

	protected QueryResult doInBackground(final Void... ps)
	{
		return this.loadSpreadQuery(ps);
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

	protected QueryResult loadSpreadQuery(final Void... ps)
	{
		return ApiClient.getAndroidPromoDetails();
	}

	protected void showSpreadQuery(final QueryResult s)
	{
		this.home.uiHandler.sendEmptyMessage(2);
		if (s != null)
		{
			final Intent intent = new Intent(this.home, SpreadQuery.class);
			intent.putExtra("android", true);
			intent.putExtra("query", s);
			this.home.startActivity(intent);
		}
	}
}
