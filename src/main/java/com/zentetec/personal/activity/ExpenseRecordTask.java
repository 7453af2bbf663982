/*
 * Follows the same flow as CaptainRecordTask for IncomeRecordActivity, with its own request codes
 * and the flag "exp". Message 1 is posted before the background load, and the result goes to
 * onRecordsLoaded on the UI thread, which posts message 2. This task neither reads nor writes the
 * activity's loading flag.
 */
package com.zentetec.personal.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.IncomeRecords;

class ExpenseRecordTask extends AsyncTask<Integer, Void, IncomeRecords> {

    final IncomeRecordActivity activity;

    ExpenseRecordTask(IncomeRecordActivity activity) {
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
    }

    /**
     * isAndroid selects 30001 or 30101, and params[0] is forwarded unchanged, so at least one
     * argument is required.
     */
    protected IncomeRecords loadRecords(Integer[] params) {
        IncomeRecords ir = null;
        if (activity.isAndroid) {
            ir = ApiClient.getIncomeRecords(30001, params[0]);
        } else {// ios
            ir = ApiClient.getIncomeRecords(30101, params[0]);
        }
        return ir;
    }

    protected void onRecordsLoaded(IncomeRecords ir) {
        // Navigation happens only for a non-empty list; message 2 follows in every case so the
        // handler sees the end of the load.
        if (ir != null && ir.getRecords() != null && !ir.getRecords().isEmpty()) {
            Intent intent = new Intent(activity, IncomeDetailActivity.class);
            intent.putExtra("flag", "exp");
            intent.putExtra("isAndroid", activity.isAndroid);
            intent.putExtra("records", ir.getRecords());
            activity.startActivity(intent);
        }
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }

}
