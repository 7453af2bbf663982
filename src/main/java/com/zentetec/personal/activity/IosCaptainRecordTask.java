/*
 * Background loader started from IosLoadClickListener, which reaches IncomeRecordIOSActivity
 * through the listener's activity field. onPreExecute posts message 1, which IosProgressHandler
 * turns into a loading dialog, and sets loading. loadRecords always uses code 30103.
 * onRecordsLoaded clears loading and, for a non-empty list, opens IncomeDetailActivity with flag
 * "cap" and isAndroid false; otherwise it posts message 3 for the no-records toast. In both cases
 * it then posts message 2 so the dialog is dismissed.
 */
package com.zentetec.personal.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.IncomeRecords;

class IosCaptainRecordTask extends AsyncTask<Integer, Void, IncomeRecords> {

    final IosLoadClickListener listener;

    IosCaptainRecordTask(IosLoadClickListener listener) {
        this.listener = listener;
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
        listener.activity.handler.sendMessage(msg);
        listener.activity.loading = true;
    }

    /**
     * There is no platform branch here: the code is fixed, and params[0] is the value given to
     * execute, 1 when started from IosLoadClickListener.
     */
    protected IncomeRecords loadRecords(Integer[] params) {
        return ApiClient.getIncomeRecords(30103, params[0]);
    }

    protected void onRecordsLoaded(IncomeRecords ir) {
        listener.activity.loading = false;
        if (ir != null && ir.getRecords() != null && !ir.getRecords().isEmpty()) {
            Intent intent = new Intent(listener.activity, IncomeDetailActivity.class);
            intent.putExtra("flag", "cap");
            intent.putExtra("isAndroid", false);
            intent.putExtra("records", ir.getRecords());
            listener.activity.startActivity(intent);
        } else {// 没有数据
            // Message 3 is queued before message 2, so the toast is handled ahead of the dialog
            // dismissal.
            Message msg = new Message();
            msg.what = 3;
            listener.activity.handler.sendMessage(msg);
        }
        Message msg = new Message();
        msg.what = 2;
        listener.activity.handler.sendMessage(msg);
    }

}
