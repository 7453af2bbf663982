/*
 * Finishes the owning IncomeRecordActivity on any click it receives.
 */
package com.zentetec.personal.activity;

import android.view.View;

class IncomeRecordBackListener implements View.OnClickListener {
	
	final IncomeRecordActivity activity;

	IncomeRecordBackListener(IncomeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
