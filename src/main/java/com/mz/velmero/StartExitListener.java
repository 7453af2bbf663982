/*
 * Cancels the dialog and finishes StartActivity. It serves both the no-network "否" button and the
 * upgrade dialog's exit button.
 */
package com.mz.velmero;

import android.content.DialogInterface;

// 退出
class StartExitListener implements DialogInterface.OnClickListener {
	final StartActivity start;

	StartExitListener(StartActivity activity) {
		this.start = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		start.finish();
	}
}
