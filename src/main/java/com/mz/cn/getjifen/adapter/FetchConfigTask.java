/*
 * Fetches user info from ServerApi off the UI thread and stores it in AppConfig.userInfo on the UI
 * thread. A null result leaves the previous value in place.
 */
package com.mz.cn.getjifen.adapter;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.UserInfo;
import com.mz.cn.tools.AppConfig;

class FetchConfigTask extends AsyncTask<String, Void, UserInfo> {

    @Override
    protected UserInfo doInBackground(String... params) {
        return fetchConfig(params);
    }

    @Override
    protected void onPostExecute(UserInfo result) {
        storeConfig(result);
    }

    protected UserInfo fetchConfig(String... params) {
        return ServerApi.getUserInfo();
    }

    protected void storeConfig(UserInfo userInfo) {
        if (userInfo != null) {
            AppConfig.userInfo = userInfo;
        }
    }
}
