/*
 * Fetches lottery info in the background and, on the main thread, stores its score as the app
 * ratio.
 */
package com.mz.cn.dj;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.app.VelmeRoApp;

class DjMainLoadTask extends AsyncTask<Integer, Void, PointsInfo> {
    @Override
    protected PointsInfo doInBackground(Integer... params) {
        return loadBox(params);
    }

    @Override
    protected void onPostExecute(PointsInfo info) {
        onBoxLoaded(info);
    }

    protected PointsInfo loadBox(Integer... params) {
        // The task's parameters are ignored; the request always uses 0.
        return ServerApi.getLotteryInfo(Integer.valueOf(0));
    }

    protected void onBoxLoaded(PointsInfo info) {
        // A null reply leaves the app ratio unchanged.
        if (info != null) {
            VelmeRoApp.getInstance().setRatio(info.getScore());
        }
    }
}
