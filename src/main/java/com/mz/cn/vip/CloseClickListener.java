/*
 * Finishes the owning GGLogActivity when the attached view is tapped.
 */
package com.mz.cn.vip;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final GGLogActivity owner;

	CloseClickListener(GGLogActivity ggLogActivity) {
		owner = ggLogActivity;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
