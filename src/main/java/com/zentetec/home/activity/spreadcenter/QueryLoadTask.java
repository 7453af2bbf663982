/*
 * Fetches a page of first-level entries for the SpreadQuery screen and, if any come back, opens
 * SpreadFirstLevel with them and the screen's isAndroid flag. Handler code 1 shows the query's
 * progress dialog before the call, and code 2 dismisses it after.
 */
package com.zentetec.home.activity.spreadcenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.FirstLevelInfo;

import java.util.ArrayList;

class QueryLoadTask extends AsyncTask<Integer,Void,ArrayList<FirstLevelInfo>>
{
	final SpreadQuery query;
	
	QueryLoadTask(SpreadQuery query)
	{
		this.query=query;
	}
	
	@Override
	protected ArrayList<FirstLevelInfo> doInBackground(Integer... params)
	{
		return fetchQueryLevels(params);
	}
	
	protected ArrayList<FirstLevelInfo> fetchQueryLevels(Integer... params)
	{
		// params[0] is the page; the flag picks one of the same two request codes that
		// FirstLevelLoadTask uses.
		if (query.isAndroid)
			return ApiClient.getPromoDetails(30005, params[0]);
		else
			return ApiClient.getPromoDetails(30105, params[0]);
	}
	
	@Override
	protected void onPostExecute(ArrayList<FirstLevelInfo> result)
	{
		openFirstLevels(result);
	}
	
	protected void openFirstLevels(ArrayList<FirstLevelInfo> result)
	{
		query.handler.sendEmptyMessage(2);
		if (result!=null) {
			Intent intent=new Intent(query,SpreadFirstLevel.class);
			intent.putExtra("android", query.isAndroid);
			intent.putExtra("firstlevels", result);
			query.startActivity(intent);
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		query.handler.sendEmptyMessage(1);
	}
}
