/*
 * Loads the full game list off the UI thread for GGGamesActivity. It signals the handler to show
 * the loading dialog, requests GAME_TYPE_ALL from ServerApi, then hides the dialog and copies the
 * result into games.
 */
package com.mz.cn.getgift;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.BannerInfo;

import java.util.ArrayList;

class GGGamesLoadTask extends AsyncTask<Void, Integer, ArrayList<BannerInfo>> {
    final GGGamesActivity activity;

    GGGamesLoadTask(GGGamesActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onPreExecute() {
        activity.handler.sendEmptyMessage(1);
    }

    protected ArrayList<BannerInfo> doInBackground(Void[] params) {
        return loadGames(params);
    }

    protected void onPostExecute(ArrayList<BannerInfo> list) {
        showGames(list);
    }

    protected ArrayList<BannerInfo> loadGames(Void[] params) {
        return ServerApi.getGameList(ServerApi.GAME_TYPE_ALL);
    }

    protected void showGames(ArrayList<BannerInfo> list) {
        activity.handler.sendEmptyMessage(2);
        // A null or empty result leaves the current games and adapter untouched; otherwise the
        // list is refilled in place, not reassigned.
        if (list != null && !list.isEmpty()) {
            if (!activity.games.isEmpty()) {
                activity.games.clear();
            }
            activity.games.addAll(list);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
