/*
 * Loads the first page of the app list on a background thread and replaces the shared apps list
 * with it. onPreExecute runs on the UI thread, sets the loading flag and sends message 1 so the
 * handler shows the loading dialog. doInBackground fetches the page. onAppsLoaded then clears the
 * flag, sends message 2 to dismiss the dialog and refreshes the adapter; on a null or empty result
 * it also sends message 3.
 */
package com.zentetec.home.activity.goodcenter;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.GlobalState;

import java.util.ArrayList;

class AppListTask extends AsyncTask
{
	final GoodCenter activity ;
	AppListTask ( final GoodCenter activity )
	{
		this.activity = activity ;
	}
	
	@Override
	protected Object doInBackground(final Object... params) 
	{
		return loadApps((String[])params);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) 
	{
		ArrayList<AppInfo2> list=(ArrayList<AppInfo2>)result;
		onAppsLoaded(list);
	}
	
	@Override
	protected void onPreExecute() {
		activity.handler.sendEmptyMessage(1);
		activity.loading = true;
	}
	
	protected ArrayList<AppInfo2> loadApps(String... q) {
		int listType = 20006;
		// Post-increment: with page starting at 1, this requests page 1 and leaves 2 for
		// MoreAppsTask.
		return ApiClient.requestAppList(listType,activity.page++);
	}
	
	protected void onAppsLoaded(ArrayList<AppInfo2> list) {
		activity.loading = false;
		activity.handler.sendEmptyMessage(2);
		// Cleared before the result is checked, so a null or empty result leaves the list blank.
		GoodCenter.apps.clear();
		if (list != null && !list.isEmpty()) {
			GoodCenter.apps.addAll(list);
			GoodCenter.adapter.notifyDataSetChanged();
			for (AppInfo2 appInfo : list) {
				// Entries are keyed by getPageName, so a later entry with the same key replaces an
				// earlier one.
				GlobalState.failedTasks.put(appInfo.getPageName(), appInfo);
			}
		} else {
			GoodCenter.adapter.notifyDataSetChanged();
			activity.handler.sendEmptyMessage(3);
		}
	}
}
