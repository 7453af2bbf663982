/*
 * Public entry point that builds the package-private ExchangeRecordAdapter, passing the same
 * context twice and the same records list as both the backing list and the row source.
 */
package com.mz.cn.getgift.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.mz.velmero.R;
import com.mz.cn.model.RedeemInfo;

import java.util.ArrayList;

public class ExchangeRecordAdapterFactory {

	public static ArrayAdapter<RedeemInfo> createAdapter(Context context,
			ArrayList<RedeemInfo> records) {
		return new ExchangeRecordAdapter(context,
				R.layout.exchange_record_item, records, context, records);
	}
}
