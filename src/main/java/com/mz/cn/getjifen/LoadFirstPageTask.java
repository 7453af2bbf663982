/*
 * Loads the first page of the app wall on a background thread and rebuilds the shared static wall
 * list on the UI thread. onPreExecute sends handler message 1 and raises the center's isLoading
 * flag. The result step clears the flag, sends message 2, then refills the list, leaving out
 * packages that are already installed.
 */
package com.mz.cn.getjifen;

import android.os.AsyncTask;
import android.view.View;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.AppUtils;

import java.util.ArrayList;

class LoadFirstPageTask extends AsyncTask<String, Void, ArrayList<AppInfo2>> {
    final EarnMoneyCenter center;

    LoadFirstPageTask(EarnMoneyCenter earnMoneyCenter) {
        center = earnMoneyCenter;
    }

    @Override
    protected ArrayList<AppInfo2> doInBackground(String... params) {
        return fetchApps(params);
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo2> result) {
        updateList(result);
    }

    @Override
    protected void onPreExecute() {
        center.handler.sendEmptyMessage(1);
        center.isLoading = true;
    }

    /**
     * Always requests page 1 and never touches wallPageIndex, so the paging state belongs to the
     * other wall tasks.
     */
    protected ArrayList<AppInfo2> fetchApps(String... params) {
        return ServerApi.getAppList(20001, 1);
    }

    protected void updateList(ArrayList<AppInfo2> result) {
        center.isLoading = false;
        center.handler.sendEmptyMessage(2);
        EarnMoneyCenter.wallItems.clear();
        // Builds the installed-package cache on first use. The filter loop below calls contains on
        // it, so it has to be set before that loop runs.
        if (AppConfig.installedPackages == null) {
            AppConfig.installedPackages = AppUtils.listNonSystemPackages(center);
        }
        
        if (result == null || result.isEmpty()) {
            EarnMoneyCenter.earnCenterMask.setVisibility(View.VISIBLE);
        } else {
            // Hide mask when data is available
            EarnMoneyCenter.earnCenterMask.setVisibility(View.GONE);

            for (AppInfo2 item : result) {
                if (!AppConfig.installedPackages.contains(item.getPageName())) {
                    EarnMoneyCenter.wallItems.add(item);
                }
            }
            EarnMoneyCenter.wallAdapter.notifyDataSetChanged();
        }
        
        // Covers the case where the server sent items but every one was already installed, which
        // would otherwise leave an empty list with the mask hidden.
        if (EarnMoneyCenter.wallItems.size() == 0) {
            EarnMoneyCenter.earnCenterMask.setVisibility(View.VISIBLE);
        }
    }
}
