/*
 * Finishes GGSpreadActivity when its back button is clicked.
 */
package com.mz.cn.spread;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final GGSpreadActivity activity;

	CloseClickListener(GGSpreadActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
