/*
 * Reports a downloaded APK to the server with the app id and the MD5 of apkFile, then handles the
 * JSON reply on the UI thread. When err is 0, it shows a toast naming the app and removes the app
 * from the shared wall list. Otherwise it calls notifyUiDismiss and deletes the file. Delayed UI
 * updates are scheduled before the request and after the reply, as in ReportUploadTask.
 */
package com.mz.cn.getjifen.adapter;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.getjifen.EarnMoneyCenter;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.Md5Util;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class UploadResultTask extends AsyncTask<String, Void, String> {
    final DownloadClickListener parent;
    private final AppInfo2 app;
    private final File apkFile;

    UploadResultTask(DownloadClickListener listener, AppInfo2 app, File apkFile) {
        parent = listener;
        this.app = app;
        this.apkFile = apkFile;
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadReport(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleUploadResponse(result);
    }

    @Override
    protected void onPreExecute() {
        AppConfig.scheduleUiUpdateDelayed();
    }

    protected String uploadReport(String... params) {
        // This sets the downloading flag from the background thread, before the report is sent.
        app.setDownloading(true);
        return ServerApi.reportDownloadStatus(Integer.valueOf(params[0]), 
                Md5Util.md5File(apkFile), 
                Integer.valueOf(0));
    }

    protected void handleUploadResponse(String response) {
        Log.i("上报返回", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int err = jsonObject.getInt("err");
            if (err != 0) {
                AppConfig.notifyUiDismiss();
                // The file is deleted only when err is non-zero. A reply that fails to parse keeps
                // it on disk.
                apkFile.delete();
            } else {
                Toast.makeText(TaskHelper.context, app.getName() + "已下载完成,请到体验列表安装体验。", Toast.LENGTH_LONG).show();
                EarnMoneyCenter.wallItems.remove(app);
                EarnMoneyCenter.wallAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppConfig.scheduleUiRefreshDelayed();
    }
}
