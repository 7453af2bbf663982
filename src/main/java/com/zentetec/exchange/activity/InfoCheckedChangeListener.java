/*
 * Sets GlobalState.showToast to the inverse of the checkbox: checked gives false and unchecked
 * gives true. ExchangeActivity.onCreate reads the flag to decide whether to open InfoActivity.
 */
package com.zentetec.exchange.activity;

import android.widget.CompoundButton;

import com.zentetec.tools.GlobalState;

class InfoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final InfoActivity activity;

	InfoCheckedChangeListener(InfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			GlobalState.showToast = false;
		} else {
			GlobalState.showToast = true;
		}

	}
}
