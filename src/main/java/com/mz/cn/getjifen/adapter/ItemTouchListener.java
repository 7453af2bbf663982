/*
 * Touch listener attached to the state label of rows whose quota is used up; returning false
 * leaves every event unconsumed, so normal handling continues.
 */
package com.mz.cn.getjifen.adapter;

import android.view.MotionEvent;
import android.view.View;

class ItemTouchListener implements View.OnTouchListener {
	final EarnListAdapter adapter;

	ItemTouchListener(EarnListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
