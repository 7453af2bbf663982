/*
 * Builds good center rows for downloadable apps and keeps each row's widgets findable by tag: the
 * icon by title, the download button by app id, and the progress bar, percent and state texts by a
 * prefix plus the app id. DownloadProgressHandler and the image handler use these tags to reach
 * the right row, and DownloadClickListener turns the button tag back into the item. Each bind
 * resets the row, then applies state in order: installed shows the open label, a visible item
 * shows waiting, and a selected item shows downloading with its progress widgets.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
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
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.ImageQueue;

import java.util.ArrayList;
import java.util.List;

class GoodListAdapter extends ArrayAdapter<AppInfo2> {

    private final ArrayList items;

    private final Context context;
    /**
     * This single field is overwritten on every getView call, so it only refers to the row
     * currently being bound.
     */
    private GoodViewHolder holder;

    GoodListAdapter(final Context context, final int textViewResourceId, final List objects,
            final ArrayList items, final Context listContext) {
        super(context, textViewResourceId, objects);

        this.items = items;
        this.context = listContext;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflates with the shared GoodsAdapters.context, which createGoodsAdapter sets. The
            // constructor's listContext is used only for the click listeners.
            final LayoutInflater inflater = LayoutInflater.from(GoodsAdapters.context);
            row = inflater.inflate(R.layout.goodlist_item, null);
            holder = new GoodViewHolder();
            holder.icon = (ImageView) row.findViewById(R.id.goodlist_item_image);
            holder.name = (TextView) row.findViewById(R.id.goodlist_item_name);
            holder.money = (TextView) row.findViewById(R.id.goodlist_item_money);
            holder.state = (TextView) row.findViewById(R.id.goodlist_item_state);
            holder.progressBar = (ProgressBar) row.findViewById(R.id.goodlist_item_progress);
            holder.persent = (TextView) row.findViewById(R.id.goodlist_persent);
            holder.download = (Button) row.findViewById(R.id.goodlist_item_download);
            //保存控件对象
            row.setTag(holder);
        } else {
            holder = (GoodViewHolder) row.getTag();
        }
        // Reset the image; it is loaded asynchronously.
        holder.icon.setTag(((AppInfo2) items.get(position)).getTitle());
        // Clearing the bitmap stops a recycled row from showing the previous app's icon until the
        // new one arrives. The title tag lets the image handler drop late results for the old app.
        holder.icon.setImageBitmap(null);
        holder.progressBar.setTag("progressbar" + ((AppInfo2) items.get(position)).getAppId());
        holder.persent.setTag("persent" + ((AppInfo2) items.get(position)).getAppId());
        // Every widget a recycled row may have changed is reset here before the item's own state
        // is applied.
        holder.download.setBackgroundResource(R.drawable.install_bg_button);
        holder.download.setTag(((AppInfo2) items.get(position)).getAppId());
        holder.state.setTag("state" + ((AppInfo2) items.get(position)).getAppId());
        holder.state.setText("安装");

        if (AppHelper.isUserAppInstalled(GoodsAdapters.context, ((AppInfo2) items.get(position))
                .getPageName(), false)) {
            // The open label can still be overridden by the waiting and downloading checks below.
            holder.state.setText("打开");
        }

        // Type 2 items get no icon load, and DownloadClickListener also ignores taps on them.
        if (((AppInfo2) items.get(position)).getType() != 2) {
            ImageQueue.enqueueLoad(((AppInfo2) items.get(position)), holder.icon,
                    GoodsAdapters.imageHandler);
        }

        // Show the name.
        holder.name.setText(((AppInfo2) items.get(position)).getName());

        // The money text shows the icon URL cut to 40 characters plus "...", e.g. a 55-character
        // value shows its first 40 characters and then the ellipsis.
        if (((AppInfo2) items.get(position)).getIconUrl().length() > 40) {
            holder.money.setText(((AppInfo2) items.get(position)).getIconUrl().subSequence(0, 40)
                    + "...");
        } else {
            holder.money.setText(((AppInfo2) items.get(position)).getIconUrl());
        }
        // The listener always returns false, so touches on the state text are not consumed.
        holder.state.setOnTouchListener(new NoopTouchListener(this));
        // Each new listener shares the items list and finds its item by the button tag rather than
        // by position, so recycled rows stay correct.
        holder.download.setOnClickListener(new DownloadClickListener(this, items, context));
        // Clickable is set after setOnClickListener and before the state checks, which turn it off
        // again for waiting or downloading items.
        holder.download.setClickable(true);
        if (((AppInfo2) items.get(position)).isVisible()) {
            holder.state.setText("等待中");
            holder.download.setClickable(false);
        }

        if (((AppInfo2) items.get(position)).isSelected()) {
            // Selected overrides waiting and installed. DownloadRunnable sets it when a download
            // starts and clears it when the download finishes or hits an I/O error.
            holder.state.setText("下载中");
            holder.download.setBackgroundResource(R.drawable.wait_button);
            holder.download.setClickable(false);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.persent.setVisibility(View.VISIBLE);
        } else {
            // Progress widgets are hidden for every other row, so a recycled row never shows
            // another app's progress. DownloadProgressHandler shows them again on the first
            // progress message.
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.persent.setVisibility(View.INVISIBLE);
        }

        return row;
    }

    class GoodViewHolder {
        ImageView icon;
        TextView name;
        TextView money;
        TextView state;
        ProgressBar progressBar;
        TextView persent;

        Button download;
    }
}
