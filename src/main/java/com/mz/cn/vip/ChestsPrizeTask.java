/*
 * Background prize draw for the chests screen. Before running, it marks the screen busy and sends
 * message 1 to its handler. It then fetches a WithdrawInfo from ServerApi.drawLottery off the main
 * thread. Afterwards it clears the busy flag, sends message 2 and shows the prize label when one
 * came back.
 */
package com.mz.cn.vip;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.WithdrawInfo;

class ChestsPrizeTask extends AsyncTask<Integer, WithdrawInfo, WithdrawInfo> {
    final ChestsOpenListener owner;

    ChestsPrizeTask(ChestsOpenListener listener) {
        this.owner = listener;
    }

    @Override
    protected WithdrawInfo doInBackground(Integer... params) {
        return fetchPrize(params);
    }

    protected WithdrawInfo fetchPrize(Integer... params) {
        return ServerApi.drawLottery(0, 0);
    }

    @Override
    protected void onPreExecute() {
        // Set before the request so ChestsOpenListener refuses new taps until onPrizeLoaded clears
        // it.
        owner.chests.opened = true;
        owner.chests.handler.sendEmptyMessage(1);
    }

    @Override
    protected void onPostExecute(WithdrawInfo result) {
        onPrizeLoaded(result);
    }

    protected void onPrizeLoaded(WithdrawInfo prize) {
        owner.chests.opened = false;
        owner.chests.handler.sendEmptyMessage(2);
        if (prize != null) {
            owner.chests.chestText.setText("恭喜获得：" + prize.getLabel());
        }
    }
}
