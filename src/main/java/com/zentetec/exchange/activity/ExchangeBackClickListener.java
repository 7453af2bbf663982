/*
 * Finishes the exchange activity when its back button is clicked. ExchangeActivity attaches this
 * listener in onCreate.
 */
package com.zentetec.exchange.activity;

import android.view.View;

class ExchangeBackClickListener implements View.OnClickListener {

	final ExchangeActivity activity;

	ExchangeBackClickListener(ExchangeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
