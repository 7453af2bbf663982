/*
 * Shows a vertical list of guide images whose URLs come from DjMainActivity.names. Each image is
 * loaded through the app's image loader and sized to the full screen width. If that list is null,
 * no adapter is set and the list stays empty; the exit handler just closes the screen.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;

import java.util.List;

public class TutorialActivity extends Activity {

	private ListView listView;
	/**
	 * Refers to the same list object that DjMainActivity holds, so later changes there appear on
	 * the next getView.
	 */
	private List<String> items;

	private Context context;
	int screenWidth = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_video);

		// Screen width in pixels, read once in onCreate and used to size every row's image.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		context = this;
		listView = (ListView) findViewById(R.id.guide_listview);
		items = DjMainActivity.names;
		if (items != null) {
			listView.setAdapter(new GuideAdapter());
		}
	}

	public void onExit(View v) {
		finish();
	}

	public class GuideAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GuideViewHolder holder;
			if (convertView == null) {
				holder = new GuideViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.view_guide_item, null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.img_guide);

				// The size is set only when a row is first inflated, and recycled rows keep it.
				// Height is 1.5 times the width using integer division; for example, a width of
				// 1080 gives 1080 * 3 / 2 = 1620.
				android.view.ViewGroup.LayoutParams para = holder.icon.getLayoutParams();
				para.width = screenWidth;
				para.height = screenWidth * 3 / 2;
				holder.icon.setLayoutParams(para);
				convertView.setTag(holder);
			} else {
				holder = (GuideViewHolder) convertView.getTag();
			}
			VelmeRoApp
					.getInstance()
					.getImageLoader()
					.displayImage(items.get(position).toString(), holder.icon,
							VelmeRoApp.getInstance().getDisplayOptions());
			return convertView;
		}

		public class GuideViewHolder {
			ImageView icon;
		}
	}
}
