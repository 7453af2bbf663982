/*
 * Builds the income list adapter with one context and one records list filling both constructor
 * slots, so row counting and row lookup share the same list.
 */
package com.zentetec.personal.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.personal.model.IncomeRecord;

import java.util.ArrayList;

public class IncomeRecordAdapterFactory {

	 public static ArrayAdapter<IncomeRecord> create(Context c, ArrayList<IncomeRecord> records) {
		 return new IncomeRecordAdapter(c, R.layout.income_record_item, records, c, records);
	 }

}
