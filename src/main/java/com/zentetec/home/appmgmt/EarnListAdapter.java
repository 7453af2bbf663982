/*
 * Builds each row of the earn list from the AppInfo2 at its position, reusing inflated rows
 * through a ViewHolder stored as the row's tag. Every call first resets the row to its download
 * defaults and then lets later checks override them in a fixed order: limit reached, waiting, then
 * downloading, so the last matching state wins. The row's AppInfo2 becomes the tag of the detail
 * and download views, which is how AdapterDetailClickListener finds its app. Inflation uses
 * EarnListHelper.context, so createAdapter must have run first.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.ImageQueue;

import java.util.ArrayList;
import java.util.List;

class EarnListAdapter extends ArrayAdapter<AppInfo2>{

    /**
     * Rows are read from this list, not from the one given to the superclass; EarnListHelper
     * passes the same list as both, so the row count and getView agree.
     */
    private final ArrayList items;
    /**
     * Shared by all calls and reassigned in each getView, so it holds the current row's views only
     * during one call.
     */
    private ViewHolder holder;
    /* 初始化list,传入参数为对应List */
    EarnListAdapter(Context context, int textViewResourceId,
                List<AppInfo2> objects, ArrayList list) {
            super(context, textViewResourceId, objects);
            this.items = list;
    }

    /* 重写getView方法,获取或更新list */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        /* ViewHolder模式,避免反复findViewById */
        if (convertView == null) {
            convertView = LayoutInflater.from(EarnListHelper.context).inflate(
                    R.layout.earnlist_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.earnlist_item_image);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.earnlist_item_name);
            holder.moneyView = (TextView) convertView
                    .findViewById(R.id.earnlist_item_money);
            holder.luckyView = (TextView) convertView
                    .findViewById(R.id.earnlist_item_lucky);
            holder.sizeView = (TextView) convertView
                    .findViewById(R.id.earnlist_item_size);
            holder.stateView = (TextView) convertView
                    .findViewById(R.id.earnlist_item_state);
            holder.persentView = (TextView) convertView
                    .findViewById(R.id.earnlist_persent);
            holder.detailView = (TextView) convertView
                    .findViewById(R.id.earnlist_item_detail);
            holder.downloadButton = (Button) convertView
                    .findViewById(R.id.earnlist_item_download);
            holder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.earnlist_item_progress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /* 后面是装载title、detail等 */
        holder.imageView.setTag(((AppInfo2) items
                .get(position)).getTitle());
        // Cleared so a recycled row never keeps the previous item's picture; row 0 gets no image
        // load below and stays empty.
        holder.imageView.setImageBitmap(null);
        holder.detailView.setTag(items
                .get(position));
        holder.stateView.setText("下载");
        // 查看详细介绍
        holder.detailView
                .setOnClickListener(new AdapterDetailClickListener(this));
        holder.downloadButton.setBackgroundResource(R.drawable.down_bg_button);
        /* 下载点击: set before the states below, as it makes the button clickable */
        holder.downloadButton
                .setOnClickListener(new EarnDownloadClickListener(this));
        /*  满额限量体验 */
        if(((AppInfo2) items
                .get(position)).getExp() == ((AppInfo2) items
                        .get(position)).getLimit()) {
            // Reached when today's count equals the limit, e.g. 30 of 30. The button is disabled
            // and the row shows the ended state; any other pair shows as [exp/limit].
            holder.luckyView.setText("今日限量:[今日已抢完,明日继续]");
            holder.downloadButton.setBackgroundResource(R.drawable.wait_button);
            holder.stateView.setText("结束");
            holder.stateView.setOnTouchListener(new NoopTouchListener(this));
            holder.downloadButton.setClickable(false);
        } else {
            holder.luckyView.setText("今日限量:[" + ((AppInfo2) items
                    .get(position)).getExp() + "/" + ((AppInfo2) items
                            .get(position)).getLimit() + "]");
        }
        // The visibility is set here, before the preExp check, so that check can still hide
        // sizeView for apps other than "0".
        if(((AppInfo2) items.get(position)).getAppId().equals("0")) {
            holder.luckyView.setVisibility(View.GONE);
            holder.sizeView.setVisibility(View.GONE);
        } else {
            holder.luckyView.setVisibility(View.VISIBLE);
            holder.sizeView.setVisibility(View.VISIBLE);
        }
        // The banner shows only while preExp is positive and above exp, i.e. places remain; preExp
        // 10 with exp 10 hides it.
        if(((AppInfo2) items.get(position))
                .getPreExp() == 0) {
            holder.sizeView.setVisibility(View.GONE);
        } else if(((AppInfo2) items.get(position))
                .getPreExp() > 0 && ((AppInfo2) items.get(position))
                .getPreExp() > ((AppInfo2) items.get(
                position)).getExp()) {
            SpannableStringBuilder builder = new SpannableStringBuilder(
                    "(快来抢,前" + ((AppInfo2) items.get(position))
                            .getPreExp() + "名首次体验" + ((AppInfo2) items
                                    .get(position))
                            .getPreExpCoin()
                            + "金币）");
            // With preExp 10 and preExpCoin 50, the prefix "(快来抢,前10名首次体验" has 13 characters, so
            // start is 13 and end is 15, and only "50" is drawn in red.
            int start = ("(快来抢,前" + ((AppInfo2) items.get(position))
                    .getPreExp() + "名首次体验").length();
            int end = (("(快来抢,前" + ((AppInfo2) items.get(position))
                    .getPreExp() + "名首次体验") + ((AppInfo2) items.get(
                            position)).getPreExpCoin()).length();

            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

            builder.setSpan(redSpan,start,end,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.sizeView.setText(builder);
        } else {
            holder.sizeView.setVisibility(View.GONE);
        }

        /* 装载view */
        holder.downloadButton.setTag(items
                .get(position));
        // The tags combine the app id with a suffix, so id 12 gives 12_progress, 12_persent,
        // 12_size and 12_state. They are rewritten on every bind, so a recycled row always carries
        // its current item's tags.
        holder.progressBar.setTag(((AppInfo2) items
                .get(position)).getAppId() + "_progress");
        holder.persentView.setTag(((AppInfo2) items
                .get(position)).getAppId() + "_persent");
        holder.progressBar.setTag(((AppInfo2) items
                .get(position)).getAppId() + "_progress");

        holder.sizeView.setTag(((AppInfo2) items
                .get(position)).getAppId() + "_size");

        holder.stateView.setTag(((AppInfo2) items
                .get(position)).getAppId() + "_state");
        // Waiting is checked before downloading, so an app flagged both ways shows 下载中;
        // AppDownloadTask clears visible and sets selected when it starts.
        if(((AppInfo2) items.get(position))
                .isVisible()) {
            holder.downloadButton.setBackgroundResource(R.drawable.wait_button);
            holder.stateView.setText("等待中");
            holder.downloadButton.setClickable(false);
        }
        if(((AppInfo2) items.get(position))
                .isSelected()) {
            holder.stateView.setText("下载中");
            holder.downloadButton.setBackgroundResource(R.drawable.wait_button);
            holder.downloadButton.setClickable(false);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.persentView.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.persentView.setVisibility(View.INVISIBLE);
        }
        // 显示图片，显示主色字体
        if (position == 0) {
            // Row 0 gets red text and no image load; every other row queues its image with
            // EarnListHelper.updateHandler.
            holder.moneyView.setTextColor(Color.RED);
        } else {
            ImageQueue.enqueueLoad((AppInfo2) items.get(position),
                    holder.imageView, EarnListHelper.updateHandler);
            holder.moneyView.setTextColor(Color.BLACK);
        }

        /* 填充名称、副标 */
        holder.nameView.setText(((AppInfo2) items
                .get(position)).getName());
        holder.moneyView.setText(((AppInfo2) items
                .get(position)).getDesc());
        return convertView;
    }

    /**
     * Cached view references for one inflated row, kept as that row's tag.
     */
    class ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView moneyView;
        TextView luckyView;
        TextView sizeView;
        TextView stateView;
        TextView detailView;
        TextView persentView;
        ProgressBar progressBar;
        Button downloadButton;
    }

}
