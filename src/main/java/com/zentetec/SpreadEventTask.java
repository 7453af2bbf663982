/*
 * Fetches activity detail in the background and opens SpreadEvent with it. Code 1 goes to the home
 * uiHandler before the call and code 2 after it. The Integer parameters are passed along, but
 * loadSpreadEvent never reads them.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.spreadcenter.SpreadEvent;
import com.zentetec.home.model.ItemGroup;

class SpreadEventTask extends AsyncTask<Integer, Void, ItemGroup>
{
	final HomeActivity home;

	SpreadEventTask(final HomeActivity home)
	{
		this.home = home;
	}

	@Override
	protected ItemGroup doInBackground(final Integer... params)
	{

		return this.loadSpreadEvent(params);
	}

	@Override
	protected void onPostExecute(final ItemGroup result)
	{
		this.showSpreadEvent(result);
	}

	@Override
	protected void onPreExecute()
	{
		final Message dialogMsg = new Message();
		dialogMsg.what = 1;
		this.home.uiHandler.sendMessage(dialogMsg);
	}

	protected ItemGroup loadSpreadEvent(final Integer... params)
	{
		return ApiClient.getActivityDetail();
	}

	protected void showSpreadEvent(final ItemGroup result)
	{

		final Message dialogMsg = new Message();
		dialogMsg.what = 2;
		this.home.uiHandler.sendMessage(dialogMsg);
		final Intent intent = new Intent(this.home, SpreadEvent.class);
		// There is no null check, so a null ItemGroup is still put in the intent and SpreadEvent
		// starts.
		intent.putExtra("event",result);
		this.home.startActivity(intent);
	}
}
