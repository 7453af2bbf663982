/*
 * Builds a RankingAdapter from one context and one list, each passed into both of the adapter's
 * matching slots. This keeps the base adapter's count in step with the list that getView reads.
 */
package com.zentetec.more.ranking;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velmero.R;
import com.zentetec.home.model.Ranking;

import java.util.ArrayList;

public class RankingAdapterFactory {

	/**
	 * isCoins shows the coins column (赚钱排行); otherwise the person-count column.
	 */
	public static ArrayAdapter<Ranking> createAdapter(Context context, ArrayList<Ranking> arrayList, boolean isCoins) {
		return new RankingAdapter(context, R.layout.activity_ranking_item, arrayList, context, arrayList, isCoins);
	}

}
