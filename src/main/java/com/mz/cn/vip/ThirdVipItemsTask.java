/*
 * Loads the new game list in the background into the activity's right items, sending handler
 * message 1 before the request and message 2 after it. On a non-empty result the right items are
 * replaced, the right adapter is set on the static gameListView, and it is notified.
 */
package com.mz.cn.vip;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.BannerInfo;

import java.util.ArrayList;

class ThirdVipItemsTask extends AsyncTask<Void, ArrayList<BannerInfo>, ArrayList<BannerInfo>> {
    final GGVipActivity owner;

    ThirdVipItemsTask(GGVipActivity activity) {
        owner = activity;
    }

    @Override
    protected ArrayList<BannerInfo> doInBackground(Void... params) {
        return loadItems(params);
    }

    protected ArrayList<BannerInfo> loadItems(Void... args) {
        return ServerApi.getGameList(ServerApi.GAME_TYPE_NEW);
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
            if (!owner.rightItems.isEmpty()) {
                owner.rightItems.clear();
            }
            owner.rightItems.addAll(result);
            // Swapping the adapter switches the shared list view from the left items to the right
            // ones.
            GGVipActivity.gameListView.setAdapter(owner.rightAdapter);
            owner.rightAdapter.notifyDataSetChanged();
        }
    }
}
