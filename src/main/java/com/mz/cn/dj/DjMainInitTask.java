/*
 * Loads the user's promotion info off the main thread through ServerApi.getPromotionInfo. Then, on
 * the main thread, it stores the info in the static DjMainActivity.requestManager, hands it to the
 * app as its profile, and starts DjMainNoticeTask, so the notice load always follows the user
 * load.
 */
package com.mz.cn.dj;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.app.VelmeRoApp;

class DjMainInitTask extends AsyncTask<Void, Void, PointsInfo> {
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected PointsInfo doInBackground(Void... params) {
        return loadUser(params);
    }

    @Override
    protected void onPostExecute(PointsInfo result) {
        onUserLoaded(result);
    }

    protected PointsInfo loadUser(Void... params) {
        return ServerApi.getPromotionInfo();
    }

    protected void onUserLoaded(PointsInfo info) {
        // The result is stored exactly as returned, including a null reply.
        DjMainActivity.requestManager = info;

        VelmeRoApp app = VelmeRoApp.getInstance();
        app.setProfile(DjMainActivity.requestManager);

        new DjMainNoticeTask(this).execute(new Void[0]);
    }
}
