/*
 * Finishes the owning IncomeDetailActivity on any click it receives.
 */
package com.zentetec.personal.activity;

import android.view.View;

class IncomeDetailBackListener implements View.OnClickListener {
	
	final IncomeDetailActivity activity;

	IncomeDetailBackListener(IncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
