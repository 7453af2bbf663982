/*
 * Reports a finished download to the server with the app id and the MD5 of the file at
 * baseDir/51money/fileName, then acts on the JSON reply. When err is 0, it removes the app from
 * the shared wall list and refreshes the adapter. Any other err calls AppConfig.notifyUiDismiss. A
 * delayed UI update is scheduled before the request and a delayed refresh after the reply,
 * whatever the outcome.
 */
package com.mz.cn.getjifen.adapter;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.getjifen.EarnMoneyCenter;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.Md5Util;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ReportUploadTask extends AsyncTask<String, Void, String> {
    final DownloadRunnable parent;
    private final String baseDir;
    private final String fileName;
    private final AppInfo2 app;

    ReportUploadTask(DownloadRunnable runnable, String baseDir, String fileName, AppInfo2 app) {
        parent = runnable;
        this.baseDir = baseDir;
        this.fileName = fileName;
        this.app = app;
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadReport(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleReportResponse(result);
    }

    @Override
    protected void onPreExecute() {
        AppConfig.scheduleUiUpdateDelayed();
    }

    protected String uploadReport(String... params) {
        return ServerApi.reportDownloadStatus(
                Integer.valueOf(params[0]), 
                Md5Util.md5File(new File(baseDir + "/51money/" + fileName)), 
                Integer.valueOf(0));
    }

    protected void handleReportResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int err = jsonObject.getInt("err");
            if (err != 0) {
                AppConfig.notifyUiDismiss();
            } else {
                EarnMoneyCenter.wallItems.remove(app);
                EarnMoneyCenter.wallAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppConfig.scheduleUiRefreshDelayed();
    }
}
