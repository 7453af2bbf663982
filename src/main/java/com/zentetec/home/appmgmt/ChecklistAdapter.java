/*
 * Renders check-in rows for AppInfo2 items and recycles inflated rows through a view holder stored
 * as the row's tag. Each row's progress bar, size, percent, state and button views are tagged with
 * keys built from the app id, so other code can find them by that id. The icon is tagged with the
 * title, so a late image load only lands on a row that still shows that app. The state label and
 * button come from the item's type and its isVisible and isSelected flags, and later checks
 * override the text set by earlier ones.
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
import com.zentetec.tools.ImageQueue;

import java.util.ArrayList;
import java.util.List;

class ChecklistAdapter extends ArrayAdapter<AppInfo2> {

	/**
	 * Rows are read from this list, not from the ArrayAdapter's own copy, so both must hold the
	 * same items in the same order.
	 */
	private final ArrayList<AppInfo2> items;
	/**
	 * Shared by all getView calls. It only holds the holder of the row being bound at that moment.
	 */
	private ChecklistViewHolder holder;

	ChecklistAdapter(Context context, int textViewResourceId,
			List<AppInfo2> objects, ArrayList<AppInfo2> list) {
		super(context, textViewResourceId, objects);
		items = list;
	}

	class ChecklistViewHolder {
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
			// A new row is inflated with the static EarnAdapters.context, not the constructor's
			// context, and with no parent.
			convertView = LayoutInflater.from(EarnAdapters.context).inflate(
					R.layout.checklist_item, null);
			holder = new ChecklistViewHolder();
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
			holder = (ChecklistViewHolder) convertView.getTag();
		}
		// These values are reset on every bind because the row may be recycled. Clearing the
		// bitmap hides the previous app's icon until the queued load for this title arrives.
		holder.icon.setTag(items.get(position).getTitle());
		holder.icon.setImageBitmap(null);
		holder.progressBar.setTag("progressbar"
				+ items.get(position).getAppId());
		holder.size.setTag("size" + items.get(position).getAppId());
		holder.persent.setTag("persent" + items.get(position).getAppId());
		holder.signButton.setBackgroundResource(R.drawable.install_bg_button);
		holder.signButton.setTag(items.get(position).getAppId());
		holder.state.setTag("state" + items.get(position).getAppId());
		holder.state.setText("签到");
		holder.detail.setTag(items.get(position));
		holder.detail.setOnClickListener(new DetailClickListener(this));
		// Type 2 items queue no icon load, so their icon stays cleared.
		if (items.get(position).getType() !=2){
			ImageQueue.enqueueLoad(items.get(position), holder.icon, EarnAdapters.imageHandler);
		}
		holder.title.setText(items.get(position).getName());
		holder.money.setText(items.get(position).getDesc());
		holder.lucky.setVisibility(View.GONE);
		holder.size.setVisibility(View.GONE);
		// Order matters here. The isSelected check below replaces the 等待中 label with 下载中, and type
		// 2 then replaces either label with 领取.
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
		if (items.get(position).getType() == 2){
			holder.state.setText("领取");
		}
		holder.signButton.setOnClickListener(new InstallClickListener(this, items));
		
		return convertView;
	}

}
