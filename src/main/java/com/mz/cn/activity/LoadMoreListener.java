/*
 * Footer click handler: while hasMore holds it starts a FooterLoadTask for the next page,
 * otherwise it shows a toast; it does not check the loading flag.
 */
package com.mz.cn.activity;

import android.view.View;
import android.widget.Toast;

class LoadMoreListener implements View.OnClickListener {
	final ExchangeRecordActivity activity;

	LoadMoreListener(ExchangeRecordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.hasMore) {
			new FooterLoadTask(this).execute(activity.page++);
		} else {
			Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
		}

	}

}
