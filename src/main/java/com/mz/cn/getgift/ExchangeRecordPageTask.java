/*
 * Fetches one page of exchange records in the background for the scroll-to-end path of
 * ExchangeRecordActivity and appends it there. It marks the activity as loading before the
 * request, asks ServerApi for the page number in params[0], then clears loading and updates the
 * list on the UI thread.
 */
package com.mz.cn.getgift;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.RedeemInfo;

import java.util.ArrayList;

class ExchangeRecordPageTask extends AsyncTask<Integer, Integer, ArrayList<RedeemInfo>> {
    final ExchangeRecordActivity activity;

    ExchangeRecordPageTask(ExchangeRecordActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onPreExecute() {
        activity.loading = true;
    }

    protected ArrayList<RedeemInfo> doInBackground(Integer... params) {
        return loadRecords(params);
    }

    protected void onPostExecute(ArrayList<RedeemInfo> list) {
        showRecords(list);
    }

    protected ArrayList<RedeemInfo> loadRecords(Integer[] params) {
        return ServerApi.getExchangeRecords(params[0]);
    }

    protected void showRecords(ArrayList<RedeemInfo> records) {
        // Reset before the checks, so that scrolling to the end can start another load even after
        // this one returns nothing.
        activity.loading = false;
        if (null == records || records.isEmpty()) {
            activity.hasMore = false;
            activity.recordList.removeFooterView(activity.footerView);
        } else {
            activity.records.addAll(records);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
