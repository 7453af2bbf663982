/*
 * Sends a purchase report in the background with the first Integer argument, the subscriber ID
 * from the pay activity's telephonyManager, the values 1 and 1, and AppConfig.lastError.
 */
package com.mz.cn.vip;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.tools.AppConfig;

class PayOrderSubmitTask extends AsyncTask<Integer, Void, Void> {
    final PayVipActivity payActivity;

    PayOrderSubmitTask(PayVipActivity payVipActivity) {
        this.payActivity = payVipActivity;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return submitOrder(params);
    }

    protected Void submitOrder(Integer... params) {
        // execute() needs at least one Integer because params[0] is read directly; PayRecordTask
        // sends the same report with 0 in the third position.
        ServerApi.reportPurchase(params[0], payActivity.telephonyManager.getSubscriberId(), 1, 1, AppConfig.lastError);
        return null;
    }

    @Override
    protected void onPreExecute() {
    }
}
