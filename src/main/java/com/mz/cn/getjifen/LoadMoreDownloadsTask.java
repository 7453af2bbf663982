/*
 * Fetches the code 20002 list at the center's current checkinPageIndex and replaces the shared
 * checkin list with it. When the server returns nothing, it shows the mask with a prompt. When
 * data arrives, it advances the page index, so a later LoadNextDownloadsPageTask asks for the page
 * after this one. It sends handler message 2 only after the list and mask are updated.
 */
package com.mz.cn.getjifen;

import android.os.AsyncTask;
import android.view.View;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;

import java.util.ArrayList;

class LoadMoreDownloadsTask extends AsyncTask<String, Void, ArrayList<AppInfo2>> {
    final EarnMoneyCenter center;

    LoadMoreDownloadsTask(EarnMoneyCenter earnMoneyCenter) {
        center = earnMoneyCenter;
    }

    @Override
    protected ArrayList<AppInfo2> doInBackground(String... params) {
        return fetchDownloads(params);
    }

    @Override
    protected void onPostExecute(ArrayList<AppInfo2> result) {
        updateDownloads(result);
    }

    @Override
    protected void onPreExecute() {
        center.handler.sendEmptyMessage(1);
        center.isLoading = true;
    }

    protected ArrayList<AppInfo2> fetchDownloads(String... params) {
        return ServerApi.getAppList(20002, center.checkinPageIndex);
    }

    protected void updateDownloads(ArrayList<AppInfo2> result) {
        center.isLoading = false;
        // The list is cleared before the null check, so an empty or failed fetch leaves it empty
        // rather than showing the previous items.
        EarnMoneyCenter.checkinItems.clear();
        
        if (result == null || result.isEmpty()) {
            EarnMoneyCenter.earnCenterMask.setText("请下载更多应用");
            EarnMoneyCenter.earnCenterMask.setVisibility(View.VISIBLE);
        } else {
            EarnMoneyCenter.earnCenterMask.setVisibility(View.GONE);
            center.checkinPageIndex += 1;
            EarnMoneyCenter.checkinItems.addAll(result);
            EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
        }
        center.handler.sendEmptyMessage(2);
    }
}
