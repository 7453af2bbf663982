/*
 * Builds lottery rows that show each AwardItem's period and coin amount, and tags the claim button
 * with the item so LotteryClickListener knows what to claim. Recycled rows reuse their views
 * through a LotteryViewHolder kept in the row tag. Rows read from items rather than the superclass
 * list, so the two must hold the same entries; LotteryAdapters passes one list for both.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.AwardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An ArrayAdapter, used to populate ListView.
 * 
 * 
 */
class LotteryListAdapter extends ArrayAdapter<AwardItem> {

    private final ArrayList items;

    private final Context context;

    LotteryListAdapter(final Context context, final int textViewResourceId, final List objects,
            final Context listContext, final ArrayList items) {
        super(context, textViewResourceId, objects);

        this.context = listContext;
        this.items = items;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        final View row;

        final LotteryViewHolder holder;
        // 重用，減少不必要的inflate
        if (null == convertView) {
            // Inflates with the list context. A null root means the layout's own root layout
            // parameters are not applied.
            row = View.inflate(context, R.layout.lottery_item, null);
            holder = new LotteryViewHolder();

            holder.image = (ImageView) row.findViewById(R.id.lottery_image);
            holder.segment = (TextView) row.findViewById(R.id.lottery_item_seg);
            holder.coin = (TextView) row.findViewById(R.id.lottery_item_coin);
            holder.button = (Button) row.findViewById(R.id.lottery_item_getaward);
            row.setTag(holder);

        } else {
            // 如果不是第一次inflate本行布局，则重复利用
            row = convertView;
            holder = (LotteryViewHolder) row.getTag();
        }

        // The period and coin texts are rewritten on every bind, so a recycled row never keeps the
        // previous item's values.
        holder.segment.setText("期数:" + ((AwardItem) items.get(position)).getPeriod());
        holder.coin.setText(((AwardItem) items.get(position)).getCoin() + "金币");

        holder.button.setTag(items.get(position));
        // Each bind sets a fresh listener holding the shared items list, so an item a claim
        // removes from that list is gone on the next redraw.
        holder.button.setOnClickListener(new LotteryClickListener(this, items, context));

        return row;
    }

    class LotteryViewHolder {
        private ImageView image;
        private TextView segment;
        private TextView coin;
        private Button button;

    }

}
