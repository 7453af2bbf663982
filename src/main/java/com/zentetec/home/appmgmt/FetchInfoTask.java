/*
 * Reports a finished download to the server and moves the app between lists according to the
 * reply. onPreExecute signals GlobalState to start; doInBackground sends the numeric id from the
 * first parameter together with the digest of tempFile; onPostExecute parses the JSON reply on the
 * main thread. A nonzero err cancels and deletes the file. Zero shows a toast and moves the app
 * from EarnMoneyCenter.pendingApps to checkinApps, refreshing both adapters.
 */
package com.zentetec.home.appmgmt;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.earncenter.EarnMoneyCenter;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.FileUtil;
import com.zentetec.tools.GlobalState;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class FetchInfoTask extends AsyncTask {
    final EarnDownloadClickListener outer;
    private final File tempFile;
    private final AppInfo2 app;

    FetchInfoTask(EarnDownloadClickListener outer, File tempFile, AppInfo2 app) {
        super();
        this.outer = outer;
        this.tempFile = tempFile;
        this.app = app;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchDownloadInfo((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((String) result);
    }

    @Override
    protected void onPreExecute() {
        GlobalState.sendDelayedStart();
    }

    protected String fetchDownloadInfo(String... params) {
        // params[0] must parse as an integer, and the digest is taken of tempFile as it is when
        // the task runs.
        return ApiClient.reportDownload(Integer.valueOf(params[0]), FileUtil.fileDigest(tempFile),Integer.valueOf(0));
    }

    protected void handleResponse(String str) {
        try {
            JSONObject jo = new JSONObject(str);
            if (jo.getInt("err") != 0) {
                GlobalState.sendCancel();
                tempFile.delete();
            } else {
                /* 已下载完成,请到体验列表安装体验*/
                Toast.makeText(EarnListHelper.context,
                        app.getName() + "已下载完成,请到体验列表安装体验。",
                        Toast.LENGTH_LONG).show();
                EarnMoneyCenter.pendingApps.remove(app);
                EarnMoneyCenter.earnAdapter.notifyDataSetChanged();
                EarnMoneyCenter.checkinApps.add(app);
                EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both branches and after a JSON parse error, so the start signal from
        // onPreExecute is always paired with a stop.
        GlobalState.sendDelayedStop();
    }
}
