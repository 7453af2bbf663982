/*
 * Loads the Android query result in the background and opens SpreadQuery with it, flagged by an
 * "android" extra of true. Code 1 to the center's handler shows its progress dialog before
 * loading, and code 2 dismisses it afterwards.
 */
package com.zentetec.home.activity.spreadcenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.QueryResult;

class AndroidQueryTask extends AsyncTask<Void,Void,QueryResult>
{
	final SpreadCenter center;
	
	AndroidQueryTask(SpreadCenter center)
	{
		this.center=center;
	}
	
	@Override
	protected QueryResult doInBackground(Void... params)
	{
		return loadAndroidQuery(params);
	}
	
	protected QueryResult loadAndroidQuery(Void... params)
	{
		return ApiClient.getAndroidPromoDetails();
	}
	
	@Override
	protected void onPostExecute(QueryResult result)
	{
		openAndroidQuery(result);
	}
	
	protected void openAndroidQuery(QueryResult result)
	{
		center.handler.sendEmptyMessage(2);
		// A null result only closes the dialog: nothing opens and no message is shown.
		if (result!=null) {
			Intent intent=new Intent(center,SpreadQuery.class);
			intent.putExtra("android", true);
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
