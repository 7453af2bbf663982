/*
 * Renders exchange record rows with a view holder. Each row shows the entry's title in the date
 * field, its quantity with a unit chosen by getAmount(), its total, and a status text and color
 * chosen by getBalance().
 */
package com.zentetec.exchange.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.personal.model.RecordEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter for exchange records. Views are inflated with the context passed as listContext.
 */
class ExchangeRecordAdapter extends ArrayAdapter<RecordEntry> {

	/**
	 * Also used to look up the status colors.
	 */
	private final Context context;
	/**
	 * This is the list getView reads. It is the same object as the backing list, so records
	 * appended by the load tasks show up after notifyDataSetChanged.
	 */
	private final ArrayList records;

	ExchangeRecordAdapter(Context context, int resourceId, List<RecordEntry> objects,
			Context listContext, ArrayList records) {
		super(context, resourceId, objects);
		this.context = listContext;
		this.records=records;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeRecordViewHolder holder;
		if (convertView == null) {
			convertView =  View.inflate(context,
					R.layout.exchange_record_item, null);
			holder = new ExchangeRecordViewHolder();
			holder.dateText = (TextView) convertView.findViewById(R.id.exchange_item_date);
			holder.objText = (TextView) convertView.findViewById(R.id.exchange_item_obj);
			holder.coinsText = (TextView) convertView.findViewById(R.id.exchange_item_coins);
			holder.stateText = (TextView) convertView.findViewById(R.id.exchange_item_state);
			convertView.setTag(holder);
		} else {
			holder = (ExchangeRecordViewHolder) convertView.getTag();
		}
		RecordEntry item = (RecordEntry) records.get(position);
		holder.dateText.setText(item.getTitle());
		// Amount 1 gives Q coins, 2 gives phone credit in yuan and 3 gives yuan to an account. For
		// example, quantity 10 with amount 2 shows "10元话费". Other amounts set no text here.
		switch(item.getAmount()) {
			case 1 : holder.objText.setText(item.getQuantity()+"Q币");break;
			case 2 : holder.objText.setText(item.getQuantity()+"元话费");break;
			case 3 : holder.objText.setText(item.getQuantity()+"元支付宝");break;
		}
		holder.coinsText.setText(""+item.getTotal());
		// Balance 0 means in progress, 1 means succeeded, 2 means a wrong account and 3 means not
		// verified with a real name. Cases 2 and 3 share the failure color. Other values change
		// neither the text nor the color.
		switch(item.getBalance()) {
			case 0 : {
				holder.stateText.setTextColor(context.getResources().getColor(R.color.exchange_loading));
				holder.stateText.setText("兑换中");
				break;
			}
			case 1 : {
				holder.stateText.setTextColor(context.getResources().getColor(R.color.exchange_success));
				holder.stateText.setText("兑换成功");
				break;
			}
			case 2 : {
				holder.stateText.setTextColor(context.getResources().getColor(R.color.exchange_fail));
				holder.stateText.setText("账号有误");
				break;
			}
			case 3 : {
				holder.stateText.setTextColor(context.getResources().getColor(R.color.exchange_fail));
				holder.stateText.setText("未实名认证");
				break;
			}
		}
		return convertView;
	}

	class ExchangeRecordViewHolder {
		TextView dateText;
		TextView objText;
		TextView coinsText;
		TextView stateText;
	}
}
