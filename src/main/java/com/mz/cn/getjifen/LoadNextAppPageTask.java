/*
 * Appends the next app-wall page to the shared wall list without clearing it, skipping installed
 * packages. The page index advances only when data arrives. An empty or null reply sets
 * wallHasMore to false instead.
 */
package com.mz.cn.getjifen;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;

import java.util.ArrayList;

class LoadNextAppPageTask extends AsyncTask<Void, Void, ArrayList<AppInfo2>> {
    final EarnMoneyCenter center;

    LoadNextAppPageTask(EarnMoneyCenter earnMoneyCenter) {
        center = earnMoneyCenter;
    }

    @Override
    protected ArrayList<AppInfo2> doInBackground(Void... params) {
        return fetchNextPage(params);
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo2> result) {
        updateNextPage(result);
    }

    @Override
    protected void onPreExecute() {
        center.isLoading = true;
        super.onPreExecute();
    }

    protected ArrayList<AppInfo2> fetchNextPage(Void... params) {
        return ServerApi.getAppList(20001, center.wallPageIndex);
    }

    protected void updateNextPage(ArrayList<AppInfo2> result) {
        center.isLoading = false;
        if (result != null && !result.isEmpty()) {
            center.wallPageIndex += 1;
            for (AppInfo2 item : result) {
                // Relies on AppConfig.installedPackages already being set, as LoadFirstPageTask
                // does; this task does not fill it.
                if (!AppConfig.installedPackages.contains(item.getPageName())) {
                    EarnMoneyCenter.wallItems.add(item);
                }
            }
            EarnMoneyCenter.wallAdapter.notifyDataSetChanged();
        } else {
            // Nothing in these tasks sets this flag back to true once it has gone false.
            center.wallHasMore = false;
        }
    }
}
