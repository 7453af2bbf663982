/*
 * Starts a new LotteryAwardTask for the AwardItem in the tapped button's tag, which
 * LotteryListAdapter sets. A new task is needed on each tap because an AsyncTask instance runs
 * only once.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.view.View;

import com.zentetec.home.model.AwardItem;

import java.util.ArrayList;

class LotteryClickListener implements View.OnClickListener {
    final LotteryListAdapter adapter;
    private final ArrayList items;

    private final Context context;

    LotteryClickListener(final LotteryListAdapter adapter_, final ArrayList items_,
            final Context context_) {
        adapter = adapter_;
        items = items_;
        context = context_;
    }

    public void onClick(final View view) {
        new LotteryAwardTask(this, items, context).execute((AwardItem) view.getTag());
    }

}
