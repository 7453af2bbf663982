/*
 * Fetches a list of strings from ApiClient.getAdvertList for the number passed as the first
 * execute argument. Messages what=1 and what=2 go to the home activity's uiHandler before and
 * after the call. The result then either produces a toast or is handed to the SpreadUrl screen in
 * the "urls" extra.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.spreadcenter.SpreadUrl;

import java.util.ArrayList;

class SpreadUrlLoadTask extends AsyncTask<Integer, Void, ArrayList<String>> {

    final HomeActivity homeActivity;

    SpreadUrlLoadTask(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    protected void onPreExecute() {
        homeActivity.uiHandler.sendEmptyMessage(1);
    }

    @Override
    protected ArrayList<String> doInBackground(Integer... params) {

        // Callers must pass at least one Integer; execute() with no arguments would fail here on
        // the worker thread.
        return ApiClient.getAdvertList(params[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {

        onSpreadUrlsLoaded(result);
    }

    protected void onSpreadUrlsLoaded(ArrayList<String> result) {
        // Sent before inspecting the result, so the what=2 message goes out even when nothing else
        // happens.
        homeActivity.uiHandler.sendEmptyMessage(2);

        if (result != null) {
            // A non-null result must hold at least three elements. The third element decides the
            // outcome: "106" shows the toast instead of opening the screen. A null result does
            // nothing beyond the what=2 message.
            if (result.get(2).equals("106")) {

                Toast.makeText(homeActivity, "没抢到，不担心，后面名额妥妥的，请关注最新公告噢", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Intent intent = new Intent(homeActivity, SpreadUrl.class);
                intent.putExtra("urls", result);
                homeActivity.startActivity(intent);
            }
        }
    }
}
