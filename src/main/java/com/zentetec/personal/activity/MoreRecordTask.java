/*
 * Loads records with a request code chosen by the caller for IncomeRecordActivity, and opens
 * IncomeDetailActivity flagged "more" when any come back. It posts message 1 and sets loading
 * before the background call, then posts message 2 after handling the result.
 */
package com.zentetec.personal.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.IncomeRecords;

class MoreRecordTask extends AsyncTask<Integer, Void, IncomeRecords> {

    final IncomeRecordActivity activity;

    MoreRecordTask(IncomeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected IncomeRecords doInBackground(Integer... params) {
        return loadRecords(params);
    }

    @Override
    protected void onPostExecute(IncomeRecords result) {
        onRecordsLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
        activity.loading = true;
    }

    /**
     * Two parameters are required: execute(30001, 2) calls getIncomeRecords(30001, 2). When
     * isAndroid is false no request is made and null is returned, so only message 2 follows.
     */
    protected IncomeRecords loadRecords(Integer[] params) {
        IncomeRecords ir = null;
        if (activity.isAndroid) {
            ir = ApiClient.getIncomeRecords(params[0], params[1]);
        }
        return ir;
    }

    protected void onRecordsLoaded(IncomeRecords ir) {
        if (ir != null && ir.getRecords() != null && !ir.getRecords().isEmpty()) {
            // No isAndroid extra is added here, unlike the other record tasks.
            Intent intent = new Intent(activity, IncomeDetailActivity.class);
            intent.putExtra("flag", "more");
            intent.putExtra("records", ir.getRecords());
            activity.startActivity(intent);
        }
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }

}
