/*
 * While GGVipActivity's currentTab is 1, a tapped item opens GGLogActivity with the id of
 * leftItems at that position as the "logid" extra. Taps on other tabs do nothing.
 */
package com.mz.cn.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mz.cn.model.BannerInfo;

class VipItemClickListener implements AdapterView.OnItemClickListener {

	final GGVipActivity owner;

	VipItemClickListener(GGVipActivity ggVipActivity) {
		owner = ggVipActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (owner.currentTab) {
		case 1: {
			Intent intent = new Intent(owner, GGLogActivity.class);
			// position indexes leftItems directly, so tab 1's list must show leftItems in the same
			// order.
			intent.putExtra("logid", owner.leftItems.get(position).getId());
			owner.startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
}
