/*
 * Fetches exchange records with ServerApi.getExchangeRecords(1) in the background. If the list is
 * not null, it starts ExchangeRecordActivity with the list under the "records" extra.
 */
package com.mz.cn.dj;

import android.content.Intent;
import android.os.AsyncTask;

import com.mz.cn.activity.ExchangeRecordActivity;
import com.mz.cn.api.ServerApi;
import com.mz.cn.model.RedeemInfo;

import java.util.ArrayList;

class RecordLoadTask extends AsyncTask<Void, Void, ArrayList<RedeemInfo>> {
    final MyActivity activity;

    RecordLoadTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<RedeemInfo> doInBackground(Void... params) {
        return ServerApi.getExchangeRecords(1);
    }

    @Override
    protected void onPostExecute(ArrayList<RedeemInfo> result) {
        // A null list opens nothing, but an empty list still starts the activity. ArrayList and
        // RedeemInfo are both Serializable, so the whole list travels in the extra.
        if (result != null) {
            Intent intent = new Intent(activity, ExchangeRecordActivity.class);
            intent.putExtra("records", result);
            activity.startActivity(intent);
        }
    }
}
