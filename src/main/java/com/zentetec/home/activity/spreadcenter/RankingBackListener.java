/*
 * Click listener that only finishes the SpreadRanking screen it holds, returning to the screen
 * beneath.
 */
package com.zentetec.home.activity.spreadcenter;

import android.view.View;
import android.view.View.OnClickListener;

class RankingBackListener implements OnClickListener
{
	final SpreadRanking ranking;
	
	RankingBackListener(SpreadRanking ranking)
	{
		this.ranking=ranking;
	}
	
	@Override
	public void onClick(View v)
	{
		ranking.finish();
	}
}
