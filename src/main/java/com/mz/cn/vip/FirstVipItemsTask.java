/*
 * Loads the hot game list from ServerApi in the background into the activity's left list, sending
 * message 1 to the activity's handler before the request and message 2 after it. A null or empty
 * result leaves the current left items as they were. Otherwise the items are replaced and the left
 * adapter is notified.
 */
package com.mz.cn.vip;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.BannerInfo;

import java.util.ArrayList;

class FirstVipItemsTask extends AsyncTask<Void, ArrayList<BannerInfo>, ArrayList<BannerInfo>> {
    final GGVipActivity owner;

    FirstVipItemsTask(GGVipActivity activity) {
        owner = activity;
    }

    @Override
    protected ArrayList<BannerInfo> doInBackground(Void... params) {
        return loadItems(params);
    }

    protected ArrayList<BannerInfo> loadItems(Void... params) {
        return ServerApi.getGameList(ServerApi.GAME_TYPE_HOT);
    }

    @Override
    protected void onPostExecute(ArrayList<BannerInfo> result) {
        showItems(result);
    }

    @Override
    protected void onPreExecute() {
        owner.handler.sendEmptyMessage(1);
    }

    protected void showItems(ArrayList<BannerInfo> result) {
        owner.handler.sendEmptyMessage(2);
        if (result != null && !result.isEmpty()) {
            // Old entries are dropped first so a reload replaces the list rather than appending to
            // it.
            if (!owner.leftItems.isEmpty()) {
                owner.leftItems.clear();
            }
            owner.leftItems.addAll(result);
            owner.leftAdapter.notifyDataSetChanged();
        }

    }
}
