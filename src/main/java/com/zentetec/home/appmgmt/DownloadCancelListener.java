/*
 * Negative-button handler for the re-download dialog. Its click does nothing, so choosing it only
 * lets the dialog close.
 */
package com.zentetec.home.appmgmt;

import android.content.DialogInterface;
import android.view.View;

class DownloadCancelListener implements DialogInterface.OnClickListener{

	final View.OnClickListener owner;

	DownloadCancelListener(View.OnClickListener installClickListener) {
		owner = installClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}	
}
