/*
 * Handles taps on the wall list's footer by opening an AlertDialog2 stored in center.dialog. While
 * tasks are still listed, it tells the user to finish them first; when the list is empty, it says
 * today's tasks are gone. Storing the dialog on the center is what lets DialogCallback dismiss it
 * later.
 */
package com.mz.cn.getjifen;

import android.view.View;

import com.mz.cn.custom.AlertDialog2;

class WallFootClickListener implements View.OnClickListener {
	
	final EarnMoneyCenter center;

	WallFootClickListener(EarnMoneyCenter center) {
		this.center = center;
	}

	@Override
	public void onClick(View v) {
		if (center.wallItems.size() != 0) {
			center.dialog = new AlertDialog2(center.context, "提示", "请先完成现有任务,才能开启更多任务获取更多金币");
			center.dialog.setDialogListener(new DialogCallback(this));
			center.dialog.show();
		} else {
			center.dialog = new AlertDialog2(center.context, "提示", "今日任务已被抢光,明日将更新更多任务");
			center.dialog.setDialogListener(new DialogDismissListener(this));
			center.dialog.show();
		}
	}

}
