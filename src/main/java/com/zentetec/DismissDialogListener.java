/*
 * Click listener that dismisses its dialog whatever button index arrives in which; the
 * HomeActivity passed in is only stored.
 */
package com.zentetec;

import android.content.DialogInterface;

// 关闭对话框的监听器
class DismissDialogListener implements DialogInterface.OnClickListener
{
	final HomeActivity home;

	DismissDialogListener(final HomeActivity home)
	{
		this.home = home;
	}

	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
