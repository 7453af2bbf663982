/*
 * Opens InfoActivity over ExchangeActivity, leaving the exchange screen in the back stack;
 * InfoExitClickListener closes it again.
 */
package com.zentetec.exchange.activity;

import android.content.Intent;
import android.view.View;

/**
 * The share strip opens the exchange info screen.
 */
class ExchangeShareClickListener implements View.OnClickListener {

	final ExchangeActivity activity;

	ExchangeShareClickListener(ExchangeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, InfoActivity.class));
	}
}
