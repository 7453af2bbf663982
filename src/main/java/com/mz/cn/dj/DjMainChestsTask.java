/*
 * Fetches chest info from ServerApi.getBoxInfo on a background thread. Back on the UI thread, it
 * opens VelmeRoChests with the result as the "chests" extra.
 */
package com.mz.cn.dj;

import android.content.Intent;
import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.ChestInfo;
import com.mz.cn.vip.VelmeRoChests;

class DjMainChestsTask extends AsyncTask<Void, Void, ChestInfo> {
    final DjMainActivity activity;

    DjMainChestsTask(DjMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ChestInfo doInBackground(Void... params) {
        return ServerApi.getBoxInfo();
    }

    @Override
    protected void onPostExecute(ChestInfo result) {
        // A null reply opens nothing. ChestInfo is Serializable, so putExtra stores it as a
        // Serializable extra.
        if (result != null) {
            Intent intent = new Intent(activity.context, VelmeRoChests.class);
            intent.putExtra("chests", result);
            activity.startActivity(intent);
        }
    }
}
