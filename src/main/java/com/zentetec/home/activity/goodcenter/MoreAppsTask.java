/*
 * Fetches the next page of the app list in the background and appends it to the shared apps list.
 * onPreExecute sets the loading flag so the scroll listener won't start another load. onMoreLoaded
 * clears the flag. On a non-empty result it appends and refreshes; otherwise it sets hasMore
 * false, so later scrolls only show a toast.
 */
package com.zentetec.home.activity.goodcenter;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.GlobalState;

import java.util.ArrayList;

class MoreAppsTask extends AsyncTask
{
	final GoodCenter activity ;
	
	MoreAppsTask ( final GoodCenter activity )
	{
		this.activity = activity ;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return loadMore((Void[])params);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		ArrayList<AppInfo2> list=(ArrayList<AppInfo2>)result;
		onMoreLoaded(list);
	}
	
	@Override
	protected void onPreExecute() {
		activity.loading = true;
		super.onPreExecute();
	}
	
	protected ArrayList<AppInfo2> loadMore(Void... param) {
		int listType = 20006;
		// Requests activity.page and then advances it: 2, 3 and so on after the first load. The
		// counter advances even when the page comes back empty.
		return ApiClient.requestAppList(listType,activity.page++);
	}
	
	protected void onMoreLoaded(ArrayList<AppInfo2> list) {
		activity.loading = false;
		if (list != null && !list.isEmpty()) {
			GoodCenter.apps.addAll(list);
			GoodCenter.adapter.notifyDataSetChanged();
			for (AppInfo2 appInfo : list) {
				// Same keying as in AppListTask: an entry with a repeated getPageName replaces the
				// earlier one.
				GlobalState.failedTasks.put(appInfo.getPageName(), appInfo);
			}
		} else {
			activity.hasMore = false;
		}
	}

}
