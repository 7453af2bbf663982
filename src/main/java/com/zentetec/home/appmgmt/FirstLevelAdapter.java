/*
 * Shows one row per FirstLevelInfo with its date, mid and name. It inflates firstlevel_item from
 * the list context and reuses rows through a holder kept in the view's tag. An empty name is
 * replaced by a fixed placeholder label.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.FirstLevelInfo;

import java.util.ArrayList;
import java.util.List;

class FirstLevelAdapter extends ArrayAdapter<FirstLevelInfo> {

	private final Context context;
	/**
	 * getView reads this raw list and casts each row. When AdapterFactory builds the adapter, this
	 * is the same list the base adapter holds, so positions line up.
	 */
	private final ArrayList items;

	FirstLevelAdapter(Context context, int textViewResourceId,
			List<FirstLevelInfo> objects, Context listContext, ArrayList list) {
		super(context, textViewResourceId, objects);
		this.context = listContext;
		items = list;
	}

	class FirstLevelViewHolder {
		TextView date;
		TextView mid;
		TextView name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FirstLevelViewHolder viewHolder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.firstlevel_item, null);
			viewHolder = new FirstLevelViewHolder();
			viewHolder.date = (TextView) convertView
					.findViewById(R.id.firstlevel_item_date);
			viewHolder.mid = (TextView) convertView
					.findViewById(R.id.firstlevel_item_mid);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.firstlevel_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FirstLevelViewHolder) convertView.getTag();
		}

		final FirstLevelInfo item = (FirstLevelInfo) items.get(position);
		viewHolder.date.setText(item.getDate());
		viewHolder.mid.setText(item.getMid());

		// getName must not return null here. Only an exact empty string gets the placeholder, so a
		// name of spaces is shown as it is.
		if (item.getName().equals("")) {
			viewHolder.name.setText("未更改昵称");
		} else {
			viewHolder.name.setText(item.getName());
		}

		return convertView;
	}

}
