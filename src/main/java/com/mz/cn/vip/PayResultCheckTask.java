/*
 * Asks ServerApi.openVip about the first PrizeInfo argument in the background. The request is
 * bracketed by messages 1 and 2 to the pay activity's resultHandler. A true result closes the
 * activity with result code 1, and a false result leaves it open.
 */
package com.mz.cn.vip;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.PrizeInfo;

class PayResultCheckTask extends AsyncTask<PrizeInfo, Void, Boolean> {
    final PayVipActivity payActivity;

    PayResultCheckTask(PayVipActivity payVipActivity) {
        this.payActivity = payVipActivity;
    }

    @Override
    protected Boolean doInBackground(PrizeInfo... params) {
        return checkPayment(params);
    }

    protected Boolean checkPayment(PrizeInfo... params) {
        return ServerApi.openVip(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onPaymentChecked(result);
    }

    protected void onPaymentChecked(Boolean result) {
        payActivity.resultHandler.sendEmptyMessage(2);
        if (result.booleanValue() == true) {
            // The activity's own starting intent is returned with the extra success=true, so the
            // caller receives the original extras plus this flag.
            payActivity.setResult(1, payActivity.getIntent().putExtra("success", true));
            payActivity.finish();
        }
    }

    @Override
    protected void onPreExecute() {
        payActivity.resultHandler.sendEmptyMessage(1);
    }
}
