/*
 * Loads the boot notice string from ServerApi.getBootNotice in the background and hands it to
 * onNoticeLoaded on the UI thread.
 */
package com.mz.cn.dj;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;

class DjMainNoticeTask extends AsyncTask<Void, Void, String> {
    final DjMainInitTask initTask;

    DjMainNoticeTask(DjMainInitTask initTask) {
        this.initTask = initTask;
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadNotice(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onNoticeLoaded(result);
    }

    protected String loadNotice(Void... params) {
        return ServerApi.getBootNotice();
    }

    /**
     * Empty hook called on the UI thread with the loaded notice. A subclass overrides it to use
     * the string.
     */
    protected void onNoticeLoaded(String notice) {

    }
}
