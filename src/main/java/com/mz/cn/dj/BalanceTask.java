/*
 * Fetches the points record off the main thread. On return it stores the score in the app
 * singleton and shows it as the coin balance on the gift detail screen.
 */
package com.mz.cn.dj;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.app.VelmeRoApp;

class BalanceTask extends AsyncTask<Integer, Integer, PointsInfo> {
    final GiftDetailActivity activity;

    BalanceTask(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected PointsInfo doInBackground(Integer... params) {
        return loadBalance(params);
    }

    @Override
    protected void onPostExecute(PointsInfo result) {
        showBalance(result);
    }

    protected PointsInfo loadBalance(Integer... params) {
        // The execute arguments are ignored; the query always passes 0.
        return ServerApi.getLotteryInfo(0);
    }

    protected void showBalance(PointsInfo result) {
        // A null result leaves both the stored ratio and the label unchanged.
        if (result != null) {
            VelmeRoApp.getInstance().setRatio(result.getScore());
            activity.coinText.setText("金币余额：" + result.getScore());
        }
    }
}
