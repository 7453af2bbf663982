/*
 * Shows one row per LevelInfo with its level name and member count. It inflates spread_query_item
 * from the list context and reuses rows through a holder stored as the view's tag.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.LevelInfo;

import java.util.ArrayList;
import java.util.List;

class SpreadQueryAdapter extends ArrayAdapter<LevelInfo> {

	private final Context context;
	/**
	 * getView reads this raw list and casts each row. AdapterFactory passes the same list the base
	 * adapter holds, so positions line up.
	 */
	private final ArrayList items;

	SpreadQueryAdapter(Context context, int textViewResourceId,
			List<LevelInfo> objects, Context listContext, ArrayList list) {
		super(context, textViewResourceId, objects);
		this.context = listContext;
		items = list;
	}

	class SpreadQueryViewHolder {
		TextView level;
		TextView num;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpreadQueryViewHolder viewHolder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.spread_query_item,
					null);
			viewHolder = new SpreadQueryViewHolder();
			viewHolder.level = (TextView) convertView
					.findViewById(R.id.spread_query_level);
			viewHolder.num = (TextView) convertView
					.findViewById(R.id.spread_query_num);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SpreadQueryViewHolder) convertView.getTag();
		}

		final LevelInfo item = (LevelInfo) items.get(position);
		viewHolder.level.setText(item.getLevelName());
		// Appending an empty string turns the count into text. If getMembers returned an int,
		// setText would otherwise treat it as a resource id.
		viewHolder.num.setText(item.getMembers() + "");

		return convertView;
	}

}
