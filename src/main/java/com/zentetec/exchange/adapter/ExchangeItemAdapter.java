/*
 * Renders exchange option rows with a view holder. Each row shows the option's label, an icon
 * chosen by getNumber(), a price text, and a button tagged with its option. Each bind attaches a
 * fresh ExchangeItemClickListener, which reads the option back from the button's tag.
 */
package com.zentetec.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.personal.model.ExchangeOption;

import java.util.ArrayList;
import java.util.List;

class ExchangeItemAdapter extends ArrayAdapter<ExchangeOption> {

	/**
	 * This is the list getView reads by position. The factory passes the same object as the
	 * backing list.
	 */
	private final ArrayList items;

	/**
	 * Passed to the click listener, which starts the password screen for result from it.
	 */
	private final Activity activity;

	ExchangeItemAdapter(Context context, int resourceId, List<ExchangeOption> objects,
			ArrayList items, Activity activity) {
		super(context, resourceId, objects);
		this.items = items;
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeItemViewHolder holder;
		// New rows inflate the layout and store their holder in the tag. Recycled rows reuse that
		// holder instead of calling findViewById again.
		if (convertView == null) {
			convertView =  View.inflate(parent.getContext(),
					R.layout.exchangelist_item, null);
			holder = new ExchangeItemViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.exchange_item_image);
			holder.wantText = (TextView) convertView.findViewById(R.id.exchange_item_want);
			holder.button = (Button) convertView.findViewById(R.id.exchange_item_button);
			holder.needText = (TextView) convertView.findViewById(R.id.exchange_item_need);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeItemViewHolder) convertView.getTag();
		}
		ExchangeOption item = (ExchangeOption) items.get(position);
		// The click listener recovers the option from this tag rather than from the position.
		holder.button.setTag(item);
		holder.wantText.setText(item.getLabel());
		// Numbers other than 1, 2, 3 and 5 set no icon here.
		switch(item.getNumber()) {
			case 1 : holder.icon.setImageResource(R.drawable.qq_icon);break;
			case 2 : holder.icon.setImageResource(R.drawable.phone_icon);break;
			case 3 : holder.icon.setImageResource(R.drawable.zfb_icon);break;
			case 5 : holder.icon.setImageResource(R.drawable.score_icon);break;
		}
		holder.button.setOnClickListener(new ExchangeItemClickListener(this,activity));
		// Coin prices show in units of 10000 with one truncated digit: 125000 gives "12.5万金币" and
		// 9999 gives "0.9万金币". Number 5 shows the price as points.
		if ( item.getNumber() != 5 )
			holder.needText.setText((item.getCoins()/10000)+"."+(item.getCoins()%10000/1000)+"万金币");
		else
			holder.needText.setText(item.getCoins()+"积分");
		return convertView;
	}

	/**
	 * Caches the row's child views so a recycled row needs no lookups.
	 */
	class ExchangeItemViewHolder {
		ImageView icon;
		TextView wantText;
		TextView needText;
		Button button;
	}
}
