/*
 * Claims a lottery reward off the UI thread with ApiClient.claimReward, using the item's id. Then,
 * on the UI thread, it removes the item from the shared items list, refreshes
 * LotteryActivity.ticketAdapter and shows the coin amount. A null result means the claim failed
 * and leaves the list as it is.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.home.activity.gamecenter.LotteryActivity;
import com.zentetec.home.model.AwardItem;

import java.util.ArrayList;

class LotteryAwardTask extends AsyncTask<AwardItem, AwardItem, String> {

    final LotteryClickListener listener;
    private final ArrayList items;

    private final Context context;

    AwardItem lottery = null;

    LotteryAwardTask(final LotteryClickListener listener_, final ArrayList items_,
            final Context context_) {
        listener = listener_;
        items = items_;
        context = context_;
    }

    @Override
    protected String doInBackground(final AwardItem... params) {
        // 由UI自己调用doInBackground.不用手动调用
        return requestAward(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        showResult(result);
    }

    protected String requestAward(final AwardItem... params) {
        // Stores the item so that showResult can remove it after the request. Only the first
        // argument is used.
        lottery = params[0];
        return ApiClient.claimReward(params[0].getId());
    }

    /**
     * Display the result of the award request.
     */
    protected void showResult(final String result) {
        if (result == null)
            return;// 领取失败，列表不变
        // items is the list the row adapter reads, so removing the item here and then notifying is
        // enough to drop its row.
        items.remove(lottery);// 移除items中的数据lottery
        LotteryActivity.ticketAdapter.notifyDataSetChanged();// 使listview更新移除的数据
        Toast.makeText(context, "领取" + result + "金币", Toast.LENGTH_SHORT).show();
    }
}
