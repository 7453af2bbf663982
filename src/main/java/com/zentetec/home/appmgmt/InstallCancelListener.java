package com.zentetec.home.appmgmt;

import android.content.DialogInterface;

class InstallCancelListener implements DialogInterface.OnClickListener{

	final InstallClickListener owner;

	InstallCancelListener(InstallClickListener installClickListener) {
		owner = installClickListener;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
	
}
