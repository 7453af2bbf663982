/*
 * Binds Ranking rows to activity_ranking_item views for a ranking list. The factory passes the
 * same list as both the ArrayAdapter's objects and items, so the row count the base adapter
 * reports matches the list that getView reads. Each row view is inflated once, and its five
 * TextViews are cached in a RankingViewHolder stored as the view's tag. The view is reused when
 * the list hands it back. isCoins is fixed at construction and picks which of two columns shows
 * the coins value.
 */
package com.zentetec.more.ranking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.model.Ranking;

import java.util.ArrayList;
import java.util.List;

class RankingAdapter extends ArrayAdapter<Ranking> {

	private final Context context;
	/**
	 * getView reads this list, not the objects given to super, so it must hold at least as many
	 * entries as the count the base adapter reports.
	 */
	private final ArrayList items;
	private final boolean isCoins;

	RankingAdapter(Context context, int textViewResourceId,
			List<Ranking> objects, Context viewContext, ArrayList rankings, boolean isCoins) {
		super(context, textViewResourceId, objects);
		// Rows are inflated with viewContext; the context passed to super is the one the base
		// adapter keeps.
		this.context = viewContext;
		items = rankings;
		this.isCoins = isCoins;
	}

	class RankingViewHolder {
		TextView rank;
		TextView name;
		TextView code;
		TextView coins;
		TextView persion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankingViewHolder viewHolder;

		// A null convertView means there is no recycled row, so the children are looked up once
		// here; later binds take the holder from the tag and skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.activity_ranking_item,
					null);
			viewHolder = new RankingViewHolder();
			viewHolder.rank = (TextView) convertView
					.findViewById(R.id.ranking_item_rank);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.ranking_item_name);
			viewHolder.code = (TextView) convertView
					.findViewById(R.id.ranking_item_code);
			viewHolder.coins = (TextView) convertView
					.findViewById(R.id.ranking_item_coins);
			viewHolder.persion = (TextView) convertView
					.findViewById(R.id.ranking_item_persion);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankingViewHolder) convertView.getTag();
		}

		final Ranking item = (Ranking) items.get(position);
		// Ranks come from list order and start at 1: position 0 shows "1" and position 9 shows
		// "10". Nothing is read from the Ranking for this.
		viewHolder.rank.setText((position + 1) + "");
		viewHolder.name.setText(item.getName());
		viewHolder.code.setText(item.getMoneyCode());
		// "num" is coins in the coins ranking and the number of people in the others
		if (isCoins) {
			viewHolder.coins.setText(item.getCoins());
			viewHolder.coins.setVisibility(View.VISIBLE);
			// Both visibilities are set on every bind, so a row shows exactly one of the two
			// columns whatever the layout's defaults are.
			viewHolder.persion.setVisibility(View.GONE);
		} else {
			viewHolder.persion.setText(item.getCoins());
			viewHolder.persion.setVisibility(View.VISIBLE);
			viewHolder.coins.setVisibility(View.GONE);
		}

		return convertView;
	}

}
