/*
 * Loads one page of exchange records off the UI thread after a footer tap and merges it into
 * ExchangeRecordActivity, reached through the owning click listener. onPreExecute sets loading,
 * doInBackground asks ServerApi for the page in params[0], and onPostExecute hands the result to
 * showRecords.
 */
package com.mz.cn.getgift;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.RedeemInfo;

import java.util.ArrayList;

class ExchangeRecordMoreTask extends AsyncTask<Integer, Integer, ArrayList<RedeemInfo>> {
    final ExchangeRecordMoreClickListener owner;

    ExchangeRecordMoreTask(ExchangeRecordMoreClickListener listener) {
        super();
        owner = listener;
    }

    protected void onPreExecute() {
        owner.activity.loading = true;
    }

    protected ArrayList<RedeemInfo> doInBackground(Integer[] params) {
        return loadRecords(params);
    }

    protected void onPostExecute(ArrayList<RedeemInfo> list) {
        showRecords(list);
    }

    protected ArrayList<RedeemInfo> loadRecords(Integer[] params) {
        return ServerApi.getExchangeRecords(params[0]);
    }

    protected void showRecords(ArrayList<RedeemInfo> infos) {
        owner.activity.loading = false;
        // A null or empty page ends paging: hasMore goes false and the footer is removed, so it
        // can't be tapped again.
        if (null == infos || infos.isEmpty()) {
            owner.activity.hasMore = false;
            owner.activity.recordList.removeFooterView(owner.activity.footerView);
        } else {
            owner.activity.records.addAll(infos);
            owner.activity.adapter.notifyDataSetChanged();
        }

    }
}
