/*
 * Binds AppInfo2 items to earnlist_item rows, keeping a ViewHolder in each row's tag so recycled
 * rows skip the findViewById calls. Rows are recycled, so every bind resets text, background and
 * visibility and then reapplies the item's waiting or downloading state. It also stamps views with
 * tags derived from the appid, which DownloadProgressHandler later uses to find the row. Each bind
 * gives the button a fresh DownloadClickListener tied to that position.
 */
package com.mz.cn.getjifen.adapter;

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

import com.mz.velmero.R;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;

class EarnListAdapter extends ArrayAdapter<AppInfo2> {

  /**
   * Same list the click listener reads by position; getView indexes this list, not the one passed
   * to the ArrayAdapter constructor.
   */
  private final ArrayList<AppInfo2> items;
  /**
   * Reassigned on every getView call, so it only holds the holder of the row currently being
   * bound.
   */
  private ViewHolder holder;

  EarnListAdapter(Context context, int textViewResourceId, List objects, ArrayList<AppInfo2> items) {
   super(context,textViewResourceId,objects);
   this.items = items;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {

   // Inflation happens only when there is no view to recycle; otherwise the holder saved in the
   // row's tag is reused.
   if (convertView == null) {
    convertView = LayoutInflater.from(TaskHelper.context).inflate(R.layout.earnlist_item, null);
    holder = new ViewHolder();
    holder.icon = (ImageView) convertView
      .findViewById(R.id.earnlist_item_image);
    holder.name = (TextView) convertView
      .findViewById(R.id.earnlist_item_name);
    holder.money = (TextView) convertView
      .findViewById(R.id.earnlist_item_money);
    holder.lucky = (TextView) convertView
      .findViewById(R.id.earnlist_item_lucky);
    holder.size = (TextView) convertView
      .findViewById(R.id.earnlist_item_size);
    holder.state = (TextView) convertView.findViewById(R.id.earnlist_item_state);
    holder.progressPercent = (TextView) convertView.findViewById(R.id.earnlist_persent);
    holder.detail = (TextView) convertView.findViewById(R.id.earnlist_item_detail);
    holder.download = (Button) convertView.findViewById(R.id.earnlist_item_download);
    holder.progress = (ProgressBar) convertView.findViewById(R.id.earnlist_item_progress);
    convertView.setTag(holder);
   } else {
    holder = (ViewHolder) convertView.getTag();
   }
   // The icon is tagged with the title and blanked before loadImage runs, so a recycled row does
   // not keep showing the previous item's image.
   holder.icon.setTag(items.get(position).getTitle());
   // 清空icon
   holder.icon.setImageBitmap(null);
   holder.detail.setTag(items.get(position));
   holder.state.setText("下载");
   holder.download.setBackgroundResource(R.drawable.down_bg_button);
   // A used-up quota (exp equal to limit) leaves the button unclickable; otherwise lucky shows
   // progress toward the quota, e.g. exp 3 and limit 10 give "今日限量:[3/10]".
   if (items.get(position).getExp() == items.get(position).getLimit()) {
    holder.state.setOnTouchListener(new ItemTouchListener(this));
    holder.download.setClickable(false);
   } else {
    holder.lucky.setText("今日限量:[" + items.get(position).getExp() + "/"
      + items.get(position).getLimit() + "]");
   }
   if (items.get(position).getAppid().equals("0")) {
    holder.lucky.setVisibility(View.GONE);
    holder.size.setVisibility(View.GONE);
   } else {
    holder.lucky.setVisibility(View.GONE);
    holder.size.setVisibility(View.GONE);
   }
   // The first-experience label is filled only when preExp is positive and still above exp; every
   // other case hides it.
   if (items.get(position).getPreExp() == 0) {
    holder.size.setVisibility(View.GONE);
   } else if (items.get(position).getPreExp() > 0
        && items.get(position).getPreExp() > items.get(position).getExp()) {
    SpannableStringBuilder sp = new SpannableStringBuilder("(快来抢,"
      + "前" + items.get(position).getPreExp() + "名" + "首次体验"
      + items.get(position).getPreExpCoin() + "金币）");
    // The red span covers just the coin number, e.g. preExp 5 and preExpCoin 20 give start 5+1+1+5
    // = 12 and end 12+2 = 14, which is exactly "20" in "(快来抢,前5名首次体验20金币）".
    sp.setSpan(new ForegroundColorSpan(Color.RED), "(快来抢,".length()
        + "前".length()
        + String.valueOf(items.get(position).getPreExp()).length()
        + "名首次体验".length(), "(快来抢,".length()
        + "前".length()
        + String.valueOf(items.get(position).getPreExp()).length()
        + "名首次体验".length()
        + String.valueOf(items.get(position).getPreExpCoin()).length(),
      Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    holder.size.setText(sp);
   } else {
    holder.size.setVisibility(View.GONE);
   }
   // These tags are how other code finds this row: DownloadClickListener.onClick reads the
   // button's AppInfo2 tag back, and DownloadProgressHandler matches it and also looks up the
   // "_progress", "_persent" and "_state" strings.
   holder.download.setTag(items.get(position));
   holder.progress.setTag(items.get(position).getAppid() + "_progress");
   holder.progressPercent.setTag(items.get(position).getAppid() + "_persent");
   holder.progress.setTag(items.get(position).getAppid() + "_progress");
   holder.size.setTag(items.get(position).getAppid() + "_size");
   holder.state.setTag(items.get(position).getAppid() + "_state");
   // 根据状态显示
   if (items.get(position).isWaiting()) {
    holder.download.setBackgroundResource(R.drawable.wait_button);
    holder.state.setText("等待中");
    holder.download.setClickable(false);
   }
   if (items.get(position).isDownloading()) {
    holder.state.setText("下载中");
    holder.download.setBackgroundResource(R.drawable.wait_button);
    holder.download.setClickable(false);
    holder.progress.setVisibility(View.VISIBLE);
    holder.progressPercent.setVisibility(View.VISIBLE);
   } else {
    holder.progress.setVisibility(View.INVISIBLE);
    holder.progressPercent.setVisibility(View.INVISIBLE);
   }
   ImageCacheManager.loadImage(items.get(position), holder.icon,
     TaskHelper.imageHandler);
   holder.money.setTextColor(Color.BLACK);
   holder.name.setText(items.get(position).getName());
   holder.money.setText(items.get(position).getDesc());
   // A new listener on every bind ties the click to this position in items.
   holder.download.setOnClickListener(new DownloadClickListener(this,items,position));

   return convertView;
  }

  /**
   * Holds the row's child views, found once when the row is inflated.
   */
  class ViewHolder {

   ImageView icon;
   TextView name;
   TextView money;
   TextView lucky;
   TextView size;
   TextView progressPercent;
   TextView detail;
   TextView state;
   Button download;
   ProgressBar progress;
  }

 }
