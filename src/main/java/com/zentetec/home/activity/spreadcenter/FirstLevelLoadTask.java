/*
 * Loads one more page of first-level entries for the SpreadFirstLevel screen and appends them to
 * its list. The screen's loading flag is set while the task runs, and its page counter advances
 * whatever the outcome.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.FirstLevelInfo;

import java.util.ArrayList;

class FirstLevelLoadTask extends AsyncTask<Integer,Void,ArrayList<FirstLevelInfo>>
{
	final SpreadFirstLevel level;
	
	FirstLevelLoadTask(SpreadFirstLevel level)
	{
		this.level=level;
	}
	
	@Override
	protected ArrayList<FirstLevelInfo> doInBackground(Integer... params)
	{
		return fetchFirstLevels(params);
	}
	
	protected ArrayList<FirstLevelInfo> fetchFirstLevels(Integer... params)
	{
		// params[0] is the page given to execute, and the platform flag picks one of two fixed
		// request codes.
		if (level.isAndroid)
			return ApiClient.getPromoDetails(30005, params[0]);
		else
			return ApiClient.getPromoDetails(30105, params[0]);
	}
	
	@Override
	protected void onPostExecute(ArrayList<FirstLevelInfo> result)
	{
		showFirstLevels(result);
	}
	
	protected void showFirstLevels(ArrayList<FirstLevelInfo> result)
	{
		level.loading=false;
		level.page++;
		// A null result clears hasMore, which marks the end of the list; the page counter has
		// already advanced anyway.
		if (result!=null) {
			level.firstLevels.addAll(result);
			level.adapter.notifyDataSetChanged();
		}else {
			level.hasMore=false;
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		level.loading=true;
	}
}
