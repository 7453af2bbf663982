/*
 * Appends the next page of the code 20002 list to the shared checkin list, like
 * LoadNextAppPageTask but with no installed-package filter and no handler messages. A non-empty
 * page advances checkinPageIndex by one. An empty or null page sets checkinHasMore to false.
 */
package com.mz.cn.getjifen;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;

import java.util.ArrayList;

class LoadNextDownloadsPageTask extends AsyncTask<Void, Void, ArrayList<AppInfo2>> {
    final EarnMoneyCenter center;

    LoadNextDownloadsPageTask(EarnMoneyCenter earnMoneyCenter) {
        center = earnMoneyCenter;
    }

    @Override
    protected ArrayList<AppInfo2> doInBackground(Void... params) {
        return fetchNextDownloadsPage(params);
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo2> result) {
        updateNextDownloadsPage(result);
    }

    @Override
    protected void onPreExecute() {
        center.isLoading = true;
    }

    protected ArrayList<AppInfo2> fetchNextDownloadsPage(Void... params) {
        return ServerApi.getAppList(20002, center.checkinPageIndex);
    }

    protected void updateNextDownloadsPage(ArrayList<AppInfo2> result) {
        center.isLoading = false;
        if (result != null && !result.isEmpty()) {
            center.checkinPageIndex += 1;
            // Items are added exactly as returned; nothing checks for duplicates across pages.
            EarnMoneyCenter.checkinItems.addAll(result);
            EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
        } else {
            center.checkinHasMore = false;
        }
    }
}
