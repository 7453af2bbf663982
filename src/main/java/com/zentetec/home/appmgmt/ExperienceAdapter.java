/*
 * Renders experience-task rows for AppInfo2 items with the same checklist_item layout, recycled
 * holder and id-based widget tags as the check-in list. It inflates with
 * ChecklistHelper.appContext and loads icons through ChecklistHelper.imageHandler. Items with op 1
 * show today's quota as exp/limit, plus a bonus line whose coin amount is coloured red while
 * preExp exceeds exp. A used-up quota disables the button. The waiting and downloading checks run
 * last and override the labels set before them.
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

class ExperienceAdapter extends ArrayAdapter<AppInfo2> {

	/**
	 * Row data comes from this list, so it must match the base adapter's list position for
	 * position.
	 */
	private final ArrayList<AppInfo2> items;
	private ExperienceViewHolder holder;

	ExperienceAdapter(Context context, int textViewResourceId,
			List<AppInfo2> objects, ArrayList<AppInfo2> list) {
		super(context, textViewResourceId, objects);
		items = list;
	}

	class ExperienceViewHolder {
		TextView title;
		TextView money;
		TextView lucky;
		TextView size;
		TextView detail;
		TextView state;
		TextView persent;
		ImageView icon;
		ProgressBar progressBar;
		Button signButton;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ChecklistHelper.appContext).inflate(
					R.layout.checklist_item, null);
			holder = new ExperienceViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.checkin_item_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.checkin_item_name);
			holder.money = (TextView) convertView
					.findViewById(R.id.checkin_item_money);
			holder.size = (TextView) convertView
					.findViewById(R.id.checkin_item_size);
			holder.lucky = (TextView) convertView
					.findViewById(R.id.checkin_item_lucky);
			holder.state = (TextView) convertView
					.findViewById(R.id.checkin_item_state);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.checklist_item_progress);
			holder.persent = (TextView) convertView
					.findViewById(R.id.checklist_persent);
			holder.signButton = (Button) convertView
					.findViewById(R.id.checkin_item_sign);
			holder.detail = (TextView) convertView
					.findViewById(R.id.checkin_item_detail);
			convertView.setTag(holder);
		} else {
			holder = (ExperienceViewHolder) convertView.getTag();
		}
		// Tags, text, bitmap and listeners are set again on every bind, because a recycled row
		// still carries the previous app's values.
		holder.icon.setTag(items.get(position).getTitle());
		holder.icon.setImageBitmap(null);
		holder.progressBar.setTag("progressbar"
				+ items.get(position).getAppId());
		holder.size.setTag("size" + items.get(position).getAppId());
		holder.persent.setTag("persent" + items.get(position).getAppId());
		holder.signButton.setBackgroundResource(R.drawable.install_bg_button);
		holder.signButton.setTag(items.get(position).getAppId());
		holder.state.setTag("state" + items.get(position).getAppId());
		holder.state.setText("体验");
		holder.detail.setTag(items.get(position));
		holder.detail.setOnClickListener(new CenterDetailClickListener(this));
		if (items.get(position).getType() !=2){
			ImageQueue.enqueueLoad(items.get(position), holder.icon, ChecklistHelper.imageHandler);
		}
		holder.title.setText(items.get(position).getName());
		holder.money.setText(items.get(position).getDesc());
		holder.state.setOnTouchListener(new NoopTouchListener(this));
		holder.signButton.setOnClickListener(new ExperienceInstallClickListener(this, items));
		// Clickable is restored here because a recycled row may have been disabled by a used-up
		// quota or by a waiting or downloading state.
		holder.signButton.setClickable(true);
		if (items.get(position).getOp() ==1){
			holder.lucky.setVisibility(View.VISIBLE);
			holder.size.setVisibility(View.VISIBLE);
			// For example, exp 3 and limit 10 show [3/10].
			holder.lucky.setText("今日限量:["+items.get(position).getExp()+"/"
					+items.get(position).getLimit()+"]");
			holder.size.setText("(快来抢,前"+items.get(position).getPreExp()
					+ "名首次体验"+items.get(position).getPreExpCoin() +"金币）");
			// The bonus line stays visible only while preExp is above exp. With preExp 5 and exp 3
			// it is shown, and with exp 5 or preExp 0 it is hidden.
			if (items.get(position).getPreExp()==0){
				holder.size.setVisibility(View.GONE);
			}else{
				if (items.get(position).getPreExp()>0&&items.get(position).getPreExp()>items.get(position).getExp()){
					SpannableStringBuilder style=new SpannableStringBuilder("(快来抢,前"+items.get(position).getPreExp()
							+"名首次体验"+items.get(position).getPreExpCoin() +"金币）");
					// The span starts after the text that ends with the second label and stops
					// where the coin amount ends. So with preExp 5 and coin 20, only "20" is red.
					style.setSpan(new ForegroundColorSpan(Color.RED),("(快来抢,前"+items.get(position).getPreExp()
							+"名首次体验").length(),("(快来抢,前"+items.get(position).getPreExp()
									+"名首次体验"+items.get(position).getPreExpCoin()).length(),
									Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
					holder.size.setText(style);
				}else{
					holder.size.setVisibility(View.GONE);
				}

			}
			// When exp equals limit, limit 0 (so exp 0 too) is shown as unlimited and keeps the
			// button enabled. For limit 10 and exp 10 the row reads 结束 and the button is disabled.
			if (items.get(position).getExp() ==items.get(position).getLimit()){
				if (items.get(position).getLimit()==0){
					holder.lucky.setText("今日限量:[无限制]");
					holder.state.setOnTouchListener(new NoopTouchListener(this));
				}else{
					holder.lucky.setText("今日限量:[今日已抢完,明日继续]");
					holder.state.setText("结束");
					holder.state.setOnTouchListener(new NoopTouchListener(this));
					holder.signButton.setBackgroundResource(R.drawable.wait_button);
					holder.signButton.setClickable(false);
				}	
			}
		}else if(items.get(position).getOp() > 1) {
			holder.lucky.setVisibility(View.GONE);
			holder.size.setVisibility(View.GONE);
		}
		// This runs after the quota logic, so the waiting and downloading states override the 体验
		// and 结束 labels.
		if (items.get(position).isVisible()){
			holder.state.setText("等待中");
			holder.signButton.setClickable(false);
		}
		if (items.get(position).isSelected()) {
			holder.state.setText("下载中");
			holder.signButton.setBackgroundResource(R.drawable.wait_button);
			holder.signButton.setClickable(false);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.persent.setVisibility(View.VISIBLE);
		} else {
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.persent.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
