package com.mz.cn.dj;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;

class DjMainVersionTask extends AsyncTask<Void, Void, String> {
    final DjMainInitTask initTask;

    DjMainVersionTask(DjMainInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadVersion(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onVersionLoaded(result);
    }

    protected String loadVersion(Void... params) {
        return ServerApi.getBootNotice();
    }

    protected void onVersionLoaded(String result) {

    }
}
