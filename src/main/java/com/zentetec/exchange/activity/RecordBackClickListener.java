/*
 * Finishes ExchangeRecordActivity when its back control is clicked, returning to the previous
 * screen.
 */
package com.zentetec.exchange.activity;

import android.view.View;

class RecordBackClickListener implements View.OnClickListener {

	final ExchangeRecordActivity activity;

	RecordBackClickListener(ExchangeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
