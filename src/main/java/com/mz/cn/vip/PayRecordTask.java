/*
 * Sends a purchase report in the background with the first Integer argument, the pay activity's
 * subscriber ID, the values 0 and 1, and AppConfig.lastError.
 */
package com.mz.cn.vip;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.tools.AppConfig;

class PayRecordTask extends AsyncTask<Integer, Void, Void> {
    final PayVipActivity payActivity;

    PayRecordTask(PayVipActivity payVipActivity) {
        this.payActivity = payVipActivity;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return recordOrder(params);
    }

    protected Void recordOrder(Integer... params) {
        // execute() needs at least one Integer since params[0] is read directly;
        // PayOrderSubmitTask differs only in passing 1 as the third value.
        ServerApi.reportPurchase(params[0], payActivity.telephonyManager.getSubscriberId(), 0, 1, AppConfig.lastError);
        return null;
    }

    @Override
    protected void onPreExecute() {
    }
}
