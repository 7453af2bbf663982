/*
 * Renders each task row of a check-in list. It inflates or reuses a row view, tags the widgets
 * with the item's appid so other code can find them, and fills the name, description and quota
 * lines. Next, the item's op, waiting and downloading flags override the state label and button.
 * Each row's button gets an ItemClickListener over the same item list. Touch listeners on the
 * state label decide whether touches are consumed. Rows are inflated with DownloadHelper.context
 * rather than the adapter's context.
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

/**
 * The row count comes from the superclass list, while getView reads rows from items, so items must
 * hold at least as many entries as that list.
 */
class TaskListAdapter extends ArrayAdapter<AppInfo2> {
    private final Context context;
    private final ArrayList<AppInfo2> items;
    /**
     * A single holder field is shared across calls; it only describes the row being bound in the
     * current getView call.
     */
    private ViewHolder holder;

    /**
     * objects drives the ArrayAdapter's count and items is read by getView. ownerContext starts
     * activities on click, and context goes only to the superclass.
     */
    TaskListAdapter(Context context, int textViewResourceId, List objects, ArrayList items, Context ownerContext) {
        super(context, textViewResourceId, objects);
        this.items = items;
        this.context = ownerContext;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row looks its widgets up once and caches them in a ViewHolder stored as the view's
        // tag; a recycled row gets the holder back from that tag.
        if(convertView == null) {
            convertView = LayoutInflater.from(DownloadHelper.context).inflate(R.layout.checklist_item, null);
            this.holder = new ViewHolder();
            this.holder.iconImage = ((ImageView)convertView.findViewById(R.id.checkin_item_image));
            this.holder.nameText = ((TextView)convertView.findViewById(R.id.checkin_item_name));
            this.holder.moneyText = ((TextView)convertView.findViewById(R.id.checkin_item_money));
            this.holder.sizeText = ((TextView)convertView.findViewById(R.id.checkin_item_size));
            this.holder.luckyText = ((TextView)convertView.findViewById(R.id.checkin_item_lucky));
            this.holder.stateText = ((TextView)convertView.findViewById(R.id.checkin_item_state));
            this.holder.progressBar = ((ProgressBar)convertView.findViewById(R.id.checklist_item_progress));
            this.holder.percentText = ((TextView)convertView.findViewById(R.id.checklist_persent));
            this.holder.signButton = ((Button)convertView.findViewById(R.id.checkin_item_sign));
            this.holder.detailText = ((TextView)convertView.findViewById(R.id.checkin_item_detail));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are rewritten on every bind because a recycled view may have shown another item.
        // The prefixed tags let code find a row's widgets by appid; for example, appid 17 gives
        // the progress bar the tag progressbar17 and the percent text the tag persent17.
        holder.iconImage.setTag(items.get(position).getTitle());
        // Clearing the bitmap keeps a recycled row from showing the previous item's icon while the
        // new one loads.
        holder.iconImage.setImageBitmap(null);
        holder.progressBar.setTag("progressbar" + items.get(position).getAppid());
        holder.sizeText.setTag("size" + items.get(position).getAppid());
        holder.percentText.setTag("persent" + items.get(position).getAppid());
        // Defaults are reset here because later branches only change them for some items: the
        // install background, the clickable button and the default label.
        holder.signButton.setBackgroundResource(R.drawable.install_bg_button);
        holder.signButton.setTag(items.get(position).getAppid());
        holder.stateText.setTag("state"+ items.get(position).getAppid());
        holder.stateText.setText("体验");
        holder.detailText.setTag(items.get(position));

        // Type 2 items get no icon load, so their icon stays cleared.
        if( items.get(position).getType() != 2) {
            ImageCacheManager.loadImage(items.get(position), holder.iconImage, DownloadHelper.imageHandler);
        }
        holder.nameText.setText(items.get(position).getName());
        holder.moneyText.setText(items.get(position).getDesc());
        // This pass-through listener is replaced below for unlimited or sold-out quotas.
        holder.stateText.setOnTouchListener(new PassThroughTouchListener(this));
        holder.signButton.setClickable(true);

        // op 1 shows the daily quota and early-bird lines and op above 1 hides both. op 0 or below
        // leaves their visibility as the recycled view had it.
        if (items.get(position).getOp() == 1) {
            holder.luckyText.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);
            // The quota reads as exp/limit, for example 3/10.
            holder.luckyText.setText("今日限量:[" + items.get(position).getExp() + "/" + items.get(position).getLimit() + "]");
            holder.sizeText.setText("(快来抢,前" + items.get(position).getPreExp() + "名首次体验" + items.get(position).getPreExpCoin() + "金币）");
            // The early-bird line is hidden when preExp is 0 or when exp has reached preExp, and
            // shown with a coloured amount while preExp exceeds exp.
            if (items.get(position).getPreExp() == 0) {
                holder.sizeText.setVisibility(View.GONE);
            } else if (items.get(position).getPreExp() > 0 && items.get(position).getPreExp() > items.get(position).getExp()) {
                // The span begins after the prefix and ranking text and ends after the coin
                // digits, so only the coin amount turns red. For example, with preExp 5 and coin
                // 20 the span runs from index 12 to 14.
                SpannableStringBuilder fontSpa = new SpannableStringBuilder("(快来抢,前" + items.get(position).getPreExp() + "名首次体验" + items.get(position).getPreExpCoin() + "金币）");
                //设置字体颜色
                fontSpa.setSpan(new ForegroundColorSpan(Color.RED), ("(快来抢,前" + items.get(position).getPreExp() + "名首次体验").length(), ("(快来抢,前" + items.get(position).getPreExp() + "名首次体验" + items.get(position).getPreExpCoin()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.sizeText.setText(fontSpa);
            }else {
                holder.sizeText.setVisibility(View.GONE);
            }

            // When exp equals limit, a limit of 0 means no limit: 0/0 shows the unlimited text and
            // swallows label touches. Any other full quota greys the button and makes it
            // unclickable.
            if (items.get(position).getExp() == items.get(position).getLimit()) {
                if (items.get(position).getLimit() == 0) {
                    holder.luckyText.setText("今日限量:[无限制]");
                    holder.stateText.setOnTouchListener(new UnlimitedTouchListener(this));
                } else {
                    holder.luckyText.setText("今日限量:[今日已抢完,明日继续]");
                    holder.stateText.setText("结束");
                    holder.stateText.setOnTouchListener(new FinishedTouchListener(this));
                    holder.signButton.setBackgroundResource(R.drawable.wait_button);
                    holder.signButton.setClickable(false);
                }
            }
        } else if (items.get(position).getOp() > 1) {
            holder.luckyText.setVisibility(View.GONE);
            holder.sizeText.setVisibility(View.GONE);
        }

        // The waiting and downloading checks run after the quota checks, so their labels override
        // it; downloading runs last and wins over waiting.
        if (items.get(position).isWaiting()) {
            holder.stateText.setText("等待中");
            holder.signButton.setClickable(false);
        }

        if (items.get(position).isDownloading()) {
            holder.stateText.setText("下载中");
            holder.signButton.setBackgroundResource(R.drawable.wait_button);
            holder.signButton.setClickable(false);
            // Progress and percent are visible only while downloading; INVISIBLE rather than GONE
            // keeps the row height fixed.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.percentText.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.percentText.setVisibility(View.INVISIBLE);
        }

        // A new listener is made on every bind; it finds its item through the button's appid tag,
        // not through position.
        holder.signButton.setOnClickListener(new ItemClickListener(this, items, context));
        return convertView;
    }


    /**
     * Per-row cache of widget lookups, stored as the row view's tag.
     */
    class ViewHolder {
        TextView detailText;
        ImageView iconImage;
        TextView luckyText;
        TextView moneyText;
        TextView nameText;
        TextView percentText;
        ProgressBar progressBar;
        Button signButton;
        TextView sizeText;
        TextView stateText;

        ViewHolder() {
        }
    }
}
