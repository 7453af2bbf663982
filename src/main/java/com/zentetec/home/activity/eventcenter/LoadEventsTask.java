/*
 * Fetches page 1 off the main thread and updates the list on it, bracketing the request with
 * progress messages 1 and 2 on EventCenter's handler.
 */
package com.zentetec.home.activity.eventcenter;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.EventItem;

import java.util.ArrayList;

/**
 * Loads the first page of events into the shared EventCenter.events list.
 */
class LoadEventsTask extends AsyncTask<Void, Void, ArrayList<EventItem>>
{
	final EventCenter activity;
	
	LoadEventsTask(EventCenter activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute()
	{
		activity.handler.sendEmptyMessage(1);
	}
	
	@Override
	protected ArrayList<EventItem> doInBackground(Void... params)
	{
		return ApiClient.getActivityList(1);
	}
	
	@Override
	protected void onPostExecute(ArrayList<EventItem> result)
	{
		// The dialog is hidden first, whether or not the request succeeded.
		activity.handler.sendEmptyMessage(2);
		// A failed request gives null and leaves the list as it was.
		if (result != null) {
			// events and eventAdapter are static, so results are appended: running the task twice
			// lists page 1 twice.
			EventCenter.events.addAll(result);
			EventCenter.eventAdapter.notifyDataSetChanged();
		}
	}
}
