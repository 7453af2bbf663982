/*
 * Finishes InfoActivity on any click, returning to the screen that opened it.
 */
package com.zentetec.exchange.activity;

import android.view.View;

class InfoExitClickListener implements View.OnClickListener {

	final InfoActivity activity;

	InfoExitClickListener(InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
