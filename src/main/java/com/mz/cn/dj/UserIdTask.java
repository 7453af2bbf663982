/*
 * Loads PointsInfo from ServerApi.getPromotionInfo in the background and writes its code into
 * activity.userIdText on the UI thread.
 */
package com.mz.cn.dj;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.PointsInfo;

class UserIdTask extends AsyncTask<Void, Void, PointsInfo> {
    final MyActivity activity;

    UserIdTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected PointsInfo doInBackground(Void... params) {
        return loadStats(params);
    }

    @Override
    protected void onPostExecute(PointsInfo result) {
        showUserId(result);
    }

    protected PointsInfo loadStats(Void... params) {
        return ServerApi.getPromotionInfo();
    }

    protected void showUserId(PointsInfo result) {
        // A null result leaves the text as it was. Otherwise the int code becomes a string by
        // concatenation with "", so a code of 0 shows as "0".
        if (result == null)
            return;
        activity.userIdText.setText(result.getCode() + "");
    }
}
