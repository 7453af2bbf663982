/*
 * When the dialog is cancelled, finishes the StartActivity reached through the StartHandler it was
 * given.
 */
package com.zentetec;

import android.content.DialogInterface;

class StartCancelListener implements DialogInterface.OnCancelListener
{
	final StartHandler handler;

	StartCancelListener(final StartHandler handler)
	{
		this.handler = handler;
	}

	public void onCancel(final DialogInterface dialog)
	{
		this.handler.start.finish();
	}
}
