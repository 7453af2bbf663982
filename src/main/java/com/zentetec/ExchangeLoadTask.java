/*
 * Loads the exchange options off the main thread and opens ExchangeActivity with them. Messages
 * what=1 and what=2 go to the home activity's uiHandler before and after the network call.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.exchange.activity.ExchangeActivity;
import com.zentetec.personal.model.ExchangeOption;

import java.util.ArrayList;

class ExchangeLoadTask extends AsyncTask<Void, Void, ArrayList<ExchangeOption>> {

    final HomeActivity homeActivity;

    ExchangeLoadTask(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    protected void onPreExecute() {
        Message msg = new Message();
        msg.what = 1;
        homeActivity.uiHandler.sendMessage(msg);
    }

    @Override
    protected ArrayList<ExchangeOption> doInBackground(Void... params) {

        // Runs on the worker thread, so the ApiClient call may block without freezing the UI.
        return ApiClient.getExchangeList();

    }

    @Override
    protected void onPostExecute(ArrayList<ExchangeOption> result) {

        onExchangeListLoaded(result);
    }

    /**
     * Sends what=2 first, pairing it with the what=1 sent in onPreExecute. The activity is
     * launched even when result is null; the null list is then put into the "exchanges" extra.
     */
    protected void onExchangeListLoaded(ArrayList<ExchangeOption> result) {
        Message msg = new Message();
        msg.what = 2;
        homeActivity.uiHandler.sendMessage(msg);

        Intent intent = new Intent(homeActivity, ExchangeActivity.class);
        intent.putExtra("exchanges", result);
        homeActivity.startActivity(intent);
    }
}
