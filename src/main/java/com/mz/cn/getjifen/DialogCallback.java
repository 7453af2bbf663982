/*
 * Closes EarnMoneyCenter's current dialog on either confirm or cancel, reaching it through the
 * footer listener that created the dialog.
 */
package com.mz.cn.getjifen;

import com.mz.cn.custom.AlertDialog2;

class DialogCallback implements AlertDialog2.AlertDialogListener {

	final WallFootClickListener parent;
	
	DialogCallback(WallFootClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onConfirm() {
		parent.center.dialog.dismiss();
	}

	@Override
	public void onCancel() {
		parent.center.dialog.dismiss();
	}

}
