/*
 * Checks ExchangeRecordActivity's loading flag and then its hasMore flag. A FooterLoadTask starts
 * only when no load is running and more pages remain.
 */
package com.zentetec.exchange.activity;

import android.view.View;
import android.widget.Toast;

/**
 * The footer loads the next page of exchange records, with the same checks as scrolling to the end.
 */
class LoadMoreClickListener implements View.OnClickListener {

	final ExchangeRecordActivity activity;

	LoadMoreClickListener(ExchangeRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ( activity.loading ) {
			Toast.makeText(activity, "吐血加载中...", Toast.LENGTH_SHORT).show();
		} else if ( !activity.hasMore ) {
			Toast.makeText(activity, "没有更多兑换记录", Toast.LENGTH_SHORT).show();
		} else {
			// The post-increment passes the current page and then advances it: with page at 2, the
			// task loads page 2 and the next click asks for page 3.
			new FooterLoadTask(this).execute(activity.page++);
		}
	}
}
