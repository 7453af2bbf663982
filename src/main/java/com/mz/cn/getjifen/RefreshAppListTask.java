/*
 * Reloads the app wall at wallPageIndex and replaces the shared wall list with the result, leaving
 * out installed packages. It brackets the work with handler messages 1 and 2 and the isLoading
 * flag, like LoadFirstPageTask. Unlike that task, it asks for the current page index rather than
 * page 1 and sets the mask text for the empty case.
 */
package com.mz.cn.getjifen;

import android.os.AsyncTask;
import android.view.View;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;

import java.util.ArrayList;

class RefreshAppListTask extends AsyncTask<String, Void, ArrayList<AppInfo2>> {
    final EarnMoneyCenter center;

    RefreshAppListTask(EarnMoneyCenter earnMoneyCenter) {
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

    protected ArrayList<AppInfo2> fetchApps(String... params) {
        return ServerApi.getAppList(20001, center.wallPageIndex);
    }

    protected void updateList(ArrayList<AppInfo2> result) {
        center.isLoading = false;
        EarnMoneyCenter.wallItems.clear();
        
        if (result == null || result.isEmpty()) {
            EarnMoneyCenter.earnCenterMask.setText("敬请期待新应用发布");
            EarnMoneyCenter.earnCenterMask.setVisibility(View.VISIBLE);
        } else {
            EarnMoneyCenter.earnCenterMask.setVisibility(View.GONE);
            // After page 3 is fetched the index becomes 4, so the next refresh or next-page call
            // asks for the following page.
            center.wallPageIndex += 1;

            for (AppInfo2 item : result) {
                // This task does not fill installedPackages, so the set has to exist before it
                // runs.
                if (!AppConfig.installedPackages.contains(item.getPageName())) {
                    EarnMoneyCenter.wallItems.add(item);
                }
            }
            EarnMoneyCenter.wallAdapter.notifyDataSetChanged();
        }
        
        if (EarnMoneyCenter.wallItems.size() == 0) {
            EarnMoneyCenter.earnCenterMask.setVisibility(View.VISIBLE);
        }
        center.handler.sendEmptyMessage(2);
    }
}
