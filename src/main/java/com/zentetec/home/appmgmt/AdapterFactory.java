/*
 * Builds the list adapters for level records and first-level records.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.home.model.FirstLevelInfo;
import com.zentetec.home.model.LevelInfo;

import java.util.ArrayList;

public class AdapterFactory {

	/**
	 * The context and the list are each passed twice. The base ArrayAdapter keeps one copy, and
	 * getView reads rows from the second.
	 */
	public static ArrayAdapter<LevelInfo> createSpreadQueryAdapter(Context context, ArrayList<LevelInfo> arrayList) {
		return new SpreadQueryAdapter(context, R.layout.spread_query_item, arrayList, context, arrayList);
	}
	
	public static ArrayAdapter<FirstLevelInfo> createFirstLevelAdapter(Context context,  ArrayList<FirstLevelInfo> arrayList) {
		return new FirstLevelAdapter(context, R.layout.firstlevel_item, arrayList, context, arrayList);
	}

}
