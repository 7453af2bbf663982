/*
 * Click handler that closes the exchange record screen by finishing the activity it was given.
 */
package com.mz.cn.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final ExchangeRecordActivity activity;

	BackClickListener(ExchangeRecordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
