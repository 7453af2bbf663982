/*
 * Renders redeem records into exchange_record_item rows and reuses row views through
 * ExchangeViewHolder. Row content is read from the records list given at construction, while the
 * ArrayAdapter's own list decides the row count; ExchangeRecordAdapterFactory passes the same list
 * as both. For each record, getMin picks the reward unit shown after getMax, and getTimes picks
 * the status text and its colour.
 */
package com.mz.cn.getgift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.model.RedeemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录适配器
 */
class ExchangeRecordAdapter extends ArrayAdapter<RedeemInfo> {
	
	private final Context context;
	private final ArrayList records;
	
	/**
	 * context goes to ArrayAdapter, while ownerContext is kept for inflating rows and reading
	 * colours. Because list sets the count and records supplies the content, the two must stay the
	 * same size.
	 */
	ExchangeRecordAdapter(Context context, int resourceId, List list, Context ownerContext, ArrayList records) {
		super(context, resourceId, list);
		this.context = ownerContext;
		this.records = records;
	}
	
	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		ExchangeViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.exchange_record_item, null);
			// 构造ViewHolder对象
			holder = new ExchangeViewHolder();
			holder.dateText  = (TextView) view.findViewById(R.id.exchange_item_date);
			holder.objText   = (TextView) view.findViewById(R.id.exchange_item_obj);
			holder.coinsText = (TextView) view.findViewById(R.id.exchange_item_coins);
			holder.stateText = (TextView) view.findViewById(R.id.exchange_item_state);
			// 把ViewHolder对象绑定到view上
			view.setTag(holder);
		} else {
			// 取得ViewHolder对象
			holder = (ExchangeViewHolder) view.getTag();
		}
		// Indexed by pos in records rather than through getItem, so records must hold at least as
		// many entries as the adapter reports.
		RedeemInfo redeemInfo = (RedeemInfo) records.get(pos);
		
		// 设置数据显示
		holder.dateText.setText(redeemInfo.getCode());
		// Codes 1 and 6 both show Q币, 2 shows phone credit and 3 shows Alipay. Any other code
		// leaves objText as it was, which on a recycled row is the text of an earlier record.
		switch (redeemInfo.getMin()) {
			case 1:
				holder.objText.setText(redeemInfo.getMax() + "Q币");
				break;
			case 6:
				holder.objText.setText(redeemInfo.getMax() + "Q币");
				break;
			case 2:
				holder.objText.setText(redeemInfo.getMax() + "元话费");
				break;
			case 3:
				holder.objText.setText(redeemInfo.getMax() + "元支付宝");
				break;
			}
		holder.coinsText.setText("" + redeemInfo.getStep());
		// 0 is shown as awarding, 1 as success, 2 as failed and 3 as not real-name verified, each
		// with its own colour resource. Any other value leaves both the text and the colour
		// unchanged.
		switch (redeemInfo.getTimes()) {
			case 0:
				holder.stateText.setTextColor(context.getResources().getColor(R.color.exchange_loading));
				holder.stateText.setText("发奖中");
				break;
			case 1:
				holder.stateText.setTextColor(context.getResources().getColor(R.color.exchange_success));
				holder.stateText.setText("发奖成功");
				break;
			case 2:
				holder.stateText.setTextColor(context.getResources().getColor(R.color.exchange_fail));
				holder.stateText.setText("失败");
				break;
			case 3:
				holder.stateText.setTextColor(context.getResources().getColor(R.color.exchange_fail));
				holder.stateText.setText("未实名认证");
				break;
			}
		return view;
	}

	/**
	 * ViewHolder类
	 */
	class ExchangeViewHolder {
		TextView dateText;
		TextView objText;
		TextView coinsText;
		TextView stateText;
	}
	
}
