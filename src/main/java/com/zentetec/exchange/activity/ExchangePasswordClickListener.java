/*
 * Starts ChangePwActivity on top of ExchangeActivity without finishing it, so back returns to the
 * exchange screen. The clicked view is not consulted.
 */
package com.zentetec.exchange.activity;

import android.content.Intent;
import android.view.View;

import com.zentetec.personal.activity.ChangePwActivity;

/**
 * The exchange password button opens the screen that changes that password.
 */
class ExchangePasswordClickListener implements View.OnClickListener {

	final ExchangeActivity activity;

	ExchangePasswordClickListener(ExchangeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChangePwActivity.class));
	}
}
