/*
 * Binds BannerInfo items to gg_main_listitem rows, and the itemType chosen at construction decides
 * which views each row shows. Type 2 rows tag their progress bar, percent text and background
 * image with the item, and attach a DownloadClickListener. A tap therefore starts a DownloadTask,
 * and the shared static progressHandler can later find those views by tag. Every row also starts
 * an asynchronous icon load, and ImageLoadCallback checks the logo view's tag before it sets the
 * bitmap.
 */
package com.mz.cn.getgift.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.model.BannerInfo;
import com.mz.cn.tools.ImageLoader;

import java.util.List;

/**
 * 列表项适配器
 */
public class GiftItemAdapter extends ArrayAdapter<BannerInfo> {
	
	/**
	 * Static, so it is shared by all adapters and all download threads, which post progress
	 * through it without holding an adapter.
	 */
	public static Handler progressHandler = new ProgressHandler();
	
	/**
	 * Package-visible so that DownloadClickListener and DownloadTask can show toasts and open the
	 * installer through it.
	 */
	Context context;
	private List<BannerInfo> items;
	/**
	 * 0 and 1 give plain rows and 2 gives a downloadable task row; any other value skips the
	 * switch in getView.
	 */
	private int itemType;
	
	/**
	 * 构造函数，初始化参数，指定列表项类型
	 */
	public GiftItemAdapter(Context context, int textViewResourceId, List<BannerInfo> bannerInfos, int viewType) {
		super(context, textViewResourceId, bannerInfos);
		this.context = context;
		this.items = bannerInfos;
		this.itemType = viewType;
	}
	
	/**
	 * 主界面列表适配器的实现方法
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GiftItemViewHolder viewHolder;
		if (view == null) {
			view = View.inflate(context, R.layout.gg_main_listitem, null);
			// 构造ViewHolder对象
			viewHolder = new GiftItemViewHolder();
			viewHolder.backgroundView   = (ImageView) view.findViewById(R.id.imageView_bg);
			viewHolder.progressBar      = (ProgressBar) view.findViewById(R.id.main_item_progress);
			viewHolder.percentText      = (TextView) view.findViewById(R.id.main_item_persent);
			viewHolder.logoView         = (ImageView) view.findViewById(R.id.main_item_image);
			viewHolder.nameText         = (TextView) view.findViewById(R.id.main_item_name);
			viewHolder.titleText        = (TextView) view.findViewById(R.id.main_item_title);
			viewHolder.typeText         = (TextView) view.findViewById(R.id.main_item_type);
			viewHolder.actionView       = (ImageView) view.findViewById(R.id.ImageView);
			// 把ViewHolder对象绑定到view上
			view.setTag(viewHolder);
		} else {
			// 取得ViewHolder对象
			viewHolder = (GiftItemViewHolder) view.getTag();
		}
		// Hidden on every bind because a recycled row may still show an earlier item's progress;
		// ProgressHandler makes them visible again when messages with this row's id arrive.
		viewHolder.progressBar.setVisibility(View.GONE);
		viewHolder.percentText.setVisibility(View.GONE);
		
		switch (itemType) {
			case 0:
				viewHolder.actionView.setImageResource(R.drawable.game_item_right);
				viewHolder.nameText.setText(items.get(position).getName());
				viewHolder.titleText.setText(items.get(position).getTitle());
				viewHolder.typeText.setVisibility(View.INVISIBLE);
				break;
			
			case 1:
				viewHolder.titleText.setVisibility(View.VISIBLE);
				viewHolder.typeText.setVisibility(View.GONE);
				viewHolder.actionView.setImageResource(R.drawable.game_item_right);
				viewHolder.nameText.setText(items.get(position).getName());
				viewHolder.titleText.setText(items.get(position).getTitle());
				break;
				
			// 任务项
			case 2:
				viewHolder.titleText.setVisibility(View.VISIBLE);
				viewHolder.typeText.setVisibility(View.INVISIBLE);
				viewHolder.actionView.setImageResource(R.drawable.gg_download_button);
				// These tags must match the keys ProgressHandler searches for: the id followed by
				// "_progress" or "_persent".
				viewHolder.progressBar.setTag(items.get(position).getId() + "_progress");
				viewHolder.percentText.setTag(items.get(position).getId() + "_persent");
				viewHolder.nameText.setText(items.get(position).getName());
				viewHolder.titleText.setText(items.get(position).getTitle());
				// DownloadClickListener reads the clicked item from this tag, so a single listener
				// class can serve every row.
				viewHolder.backgroundView.setTag(items.get(position));
				
				viewHolder.backgroundView.setOnClickListener(new DownloadClickListener(this));
				break;
		}
		// 异步加载图片
		viewHolder.logoView.setTag(items.get(position).getIconUrl());
		// The tag is set before the load starts, so a bitmap that arrives after the row has been
		// recycled for another URL is ignored by ImageLoadCallback.
		new ImageLoader(true).load(viewHolder.logoView, items.get(position).getIconUrl(), new ImageLoadCallback(this));
		
		return view;
	}
	
	/**
	 * 列表项ViewHolder
	 */
	class GiftItemViewHolder {
		
		private ImageView logoView;
		private TextView  nameText;
		private TextView  titleText;
		private TextView  typeText;
		private ImageView backgroundView;
		private ProgressBar progressBar;
		private TextView    percentText;
		private ImageView   actionView;
		
	}
}
