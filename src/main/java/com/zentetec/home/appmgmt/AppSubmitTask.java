/*
 * Reports a finished download to the server and, on success, moves the app from the earn list to
 * the check-in list. The first execute argument must be an integer string; it is parsed and passed
 * to reportDownload together with a digest of storageRoot/51money/fileName. GlobalState's delayed
 * start and stop calls bracket the request.
 */
package com.zentetec.home.appmgmt;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.earncenter.EarnMoneyCenter;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.FileUtil;
import com.zentetec.tools.GlobalState;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class AppSubmitTask extends AsyncTask {
    final EarnDownloadRunnable owner;
    private final String storageRoot;
    private final String fileName;
    private final AppInfo2 targetApp;

    AppSubmitTask(EarnDownloadRunnable ownerService, String outputDir, String name, AppInfo2 app) {
        this.owner = ownerService;
        this.storageRoot = outputDir;
        this.fileName = name;
        this.targetApp = app;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return uploadRecord((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        GlobalState.sendDelayedStart();
    }

    protected String uploadRecord(String... params) {
        // Integer.valueOf throws NumberFormatException on a non-numeric first argument; "42"
        // becomes 42.
        return ApiClient.reportDownload(Integer.valueOf(params[0]), FileUtil.fileDigest(new File(this.storageRoot + "/51money/" + fileName)), Integer.valueOf(0));
    }

    protected void handleResult(String content) {
        try {
            // An "err" of 0 means success, and any other value triggers sendCancel. If the reply
            // is not JSON with that key, the exception is caught, neither branch runs, and
            // sendDelayedStop still runs.
            if (new JSONObject(content).getInt("err") != 0) {
                GlobalState.sendCancel();
            } else {
                // This runs on the UI thread, so both static adapters can be notified directly.
                EarnMoneyCenter.pendingApps.remove(targetApp);
                EarnMoneyCenter.earnAdapter.notifyDataSetChanged();
                EarnMoneyCenter.checkinApps.add(targetApp);
                EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GlobalState.sendDelayedStop();
    }

}
