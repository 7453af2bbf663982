package com.zentetec.home.appmgmt;

import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener{

	final InstallClickListener owner;

	DownloadCancelListener(InstallClickListener installClickListener) {
		owner = installClickListener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}	
}
