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

class TaskListAdapter extends ArrayAdapter<AppInfo2> {
    private final Context context;
    private final ArrayList<AppInfo2> items;
    private ViewHolder holder;

    TaskListAdapter(Context paramActivity, int paramInt, List paramList, ArrayList paramArrayList, Context paramContext) {
        super(paramActivity, paramInt, paramList);
        this.items = paramArrayList;
        this.context = paramContext;
    }

    @Override
    public View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
        if(paramView == null) {
            paramView = LayoutInflater.from(DownloadHelper.context).inflate(R.layout.checklist_item, null);
            this.holder = new ViewHolder();
            this.holder.iconImage = ((ImageView)paramView.findViewById(R.id.checkin_item_image));
            this.holder.nameText = ((TextView)paramView.findViewById(R.id.checkin_item_name));
            this.holder.moneyText = ((TextView)paramView.findViewById(R.id.checkin_item_money));
            this.holder.sizeText = ((TextView)paramView.findViewById(R.id.checkin_item_size));
            this.holder.luckyText = ((TextView)paramView.findViewById(R.id.checkin_item_lucky));
            this.holder.stateText = ((TextView)paramView.findViewById(R.id.checkin_item_state));
            this.holder.progressBar = ((ProgressBar)paramView.findViewById(R.id.checklist_item_progress));
            this.holder.percentText = ((TextView)paramView.findViewById(R.id.checklist_persent));
            this.holder.signButton = ((Button)paramView.findViewById(R.id.checkin_item_sign));
            this.holder.detailText = ((TextView)paramView.findViewById(R.id.checkin_item_detail));
            paramView.setTag(holder);
        } else {
            holder = (ViewHolder) paramView.getTag();
        }
        holder.iconImage.setTag(items.get(paramInt).getTitle());
        holder.iconImage.setImageBitmap(null);
        holder.progressBar.setTag("progressbar" + items.get(paramInt).getAppid());
        holder.sizeText.setTag("size" + items.get(paramInt).getAppid());
        holder.percentText.setTag("persent" + items.get(paramInt).getAppid());
        holder.signButton.setBackgroundResource(R.drawable.install_bg_button);
        holder.signButton.setTag(items.get(paramInt).getAppid());
        holder.stateText.setTag("state"+ items.get(paramInt).getAppid());
        holder.stateText.setText("体验");
        holder.detailText.setTag(items.get(paramInt));

        if( items.get(paramInt).getType() != 2) {
            ImageCacheManager.loadImage(items.get(paramInt), holder.iconImage, DownloadHelper.imageHandler);
        }
        holder.nameText.setText(items.get(paramInt).getName());
        holder.moneyText.setText(items.get(paramInt).getDesc());
        holder.stateText.setOnTouchListener(new PassThroughTouchListener(this));
        holder.signButton.setClickable(true);

        if (items.get(paramInt).getOp() == 1) {
            holder.luckyText.setVisibility(View.VISIBLE);
            holder.sizeText.setVisibility(View.VISIBLE);
            holder.luckyText.setText("今日限量:[" + items.get(paramInt).getExp() + "/" + items.get(paramInt).getLimit() + "]");
            holder.sizeText.setText("(快来抢,前" + items.get(paramInt).getPreExp() + "名首次体验" + items.get(paramInt).getPreExpCoin() + "金币）");
            if (items.get(paramInt).getPreExp() == 0) {
                holder.sizeText.setVisibility(View.GONE);
            } else if (items.get(paramInt).getPreExp() > 0 && items.get(paramInt).getPreExp() > items.get(paramInt).getExp()) {
                SpannableStringBuilder fontSpa = new SpannableStringBuilder("(快来抢,前" + items.get(paramInt).getPreExp() + "名首次体验" + items.get(paramInt).getPreExpCoin() + "金币）");
                //设置字体颜色
                fontSpa.setSpan(new ForegroundColorSpan(Color.RED), ("(快来抢,前" + items.get(paramInt).getPreExp() + "名首次体验").length(), ("(快来抢,前" + items.get(paramInt).getPreExp() + "名首次体验" + items.get(paramInt).getPreExpCoin()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.sizeText.setText(fontSpa);
            }else {
                holder.sizeText.setVisibility(View.GONE);
            }

            if (items.get(paramInt).getExp() == items.get(paramInt).getLimit()) {
                if (items.get(paramInt).getLimit() == 0) {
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
        } else if (items.get(paramInt).getOp() > 1) {
            holder.luckyText.setVisibility(View.GONE);
            holder.sizeText.setVisibility(View.GONE);
        }

        if (items.get(paramInt).isFinished()) {
            holder.stateText.setText("等待中");
            holder.signButton.setClickable(false);
        }

        if (items.get(paramInt).isHidden()) {
            holder.stateText.setText("下载中");
            holder.signButton.setBackgroundResource(R.drawable.wait_button);
            holder.signButton.setClickable(false);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.percentText.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.percentText.setVisibility(View.INVISIBLE);
        }

        holder.signButton.setOnClickListener(new ItemClickListener(this, items, context));
        return paramView;
    }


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
