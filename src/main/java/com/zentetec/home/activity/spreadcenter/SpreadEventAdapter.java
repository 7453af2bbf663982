/*
 * Fills each row of the SpreadEvent list with an item's rank, title, two counts and their sum.
 * Rows are reused through a ViewHolder kept in the view's tag, so the view lookups run only when a
 * row is first inflated.
 */
package com.zentetec.home.activity.spreadcenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.TextItem;

import java.util.List;

class SpreadEventAdapter extends ArrayAdapter<TextItem>
{
	final SpreadEvent activity;
	
	SpreadEventAdapter(SpreadEvent activity,Context context,int textViewResourceId,List<TextItem> objects)
	{
		super(context,textViewResourceId,objects);
		this.activity=activity;
	}
	
	class ViewHolder
	{
		TextView levelView;
		TextView idView;
		TextView androidView;
		TextView iosView;
		TextView sumView;
	}
	
	@Override
	public View getView(int position,View convertView,ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView==null) {
			convertView=View.inflate(activity.getApplicationContext(),R.layout.activity_time_event_item, null);
			holder=new ViewHolder();
			holder.levelView=(TextView) convertView.findViewById(R.id.level);
			holder.idView=(TextView) convertView.findViewById(R.id.id);
			holder.androidView=(TextView) convertView.findViewById(R.id.android);
			holder.iosView=(TextView) convertView.findViewById(R.id.ios);
			holder.sumView=(TextView) convertView.findViewById(R.id.sum);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		// Rows read activity.event's item list, not the list given to the constructor, so both must
		// hold at least as many items.
		TextItem item=activity.event.getItems().get(position);
		// The rank is the position plus one, so the first row shows 1.
		holder.levelView.setText(position+1+"");
		holder.idView.setText(item.getTitle());
		// The subtitle goes into the view with id android, and the url into the one with id ios.
		holder.androidView.setText(item.getSubtitle());
		holder.iosView.setText(item.getUrl());
		// The subtitle and url must both hold integer text: for "3" and "4" the sum shows 7, and
		// non-numeric text throws NumberFormatException.
		holder.sumView.setText(Integer.valueOf(item.getSubtitle())+Integer.valueOf(item.getUrl())+"");
		return convertView;
	}
}
