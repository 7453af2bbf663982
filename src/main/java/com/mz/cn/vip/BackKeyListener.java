/*
 * Key listener for WxPayOrder's progress dialog that swallows a single Back press, so that key
 * cannot close the dialog.
 */
package com.mz.cn.vip;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	
	final WxPayOrder owner;
	
	BackKeyListener(WxPayOrder payOrder) {
		owner = payOrder;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
		
		// The down and up events of one press both have repeat count 0, so returning true consumes
		// the whole press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		
		return false;
	}
	
}
