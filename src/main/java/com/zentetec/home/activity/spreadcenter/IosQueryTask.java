/*
 * Loads the iOS query result in the background and opens SpreadQuery with it, flagged by an
 * "android" extra of false. Code 1 to the center's handler shows its progress dialog first, and
 * code 2 dismisses it afterwards.
 */
package com.zentetec.home.activity.spreadcenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.QueryResult;

class IosQueryTask extends AsyncTask<Void,Void,QueryResult>
{
	final SpreadCenter center;
	
	IosQueryTask(SpreadCenter center)
	{
		this.center=center;
	}
	
	@Override
	protected QueryResult doInBackground(Void... params)
	{
		return loadIosQuery(params);
	}
	
	protected QueryResult loadIosQuery(Void... params)
	{
		return ApiClient.getIosPromoDetails();
	}
	
	@Override
	protected void onPostExecute(QueryResult result)
	{
		openIosQuery(result);
	}
	
	protected void openIosQuery(QueryResult result)
	{
		center.handler.sendEmptyMessage(2);
		// On a null result the dialog closes and nothing opens.
		if (result!=null) {
			Intent intent=new Intent(center,SpreadQuery.class);
			intent.putExtra("android", false);
			intent.putExtra("query", result);
			center.startActivity(intent);
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		center.handler.sendEmptyMessage(1);
	}
}
