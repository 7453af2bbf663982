/*
 * Builds a LotteryListAdapter for the lottery list, passing the same context and the same list
 * twice so the adapter's row count and its row data come from one list.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.home.model.AwardItem;

import java.util.ArrayList;

/**
 * 彩票适配器
 * 
 * 
 */
public class LotteryAdapters {

    public static ArrayAdapter<AwardItem> createLotteryAdapter(final Context context,
            final ArrayList<AwardItem> data) {
        return new LotteryListAdapter(context,
                R.layout.lottery_item, data, context, data);
    }
}
