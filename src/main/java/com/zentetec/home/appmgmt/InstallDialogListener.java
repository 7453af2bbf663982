/*
 * Positive-button handler for the install dialog. It reads the package name from the archive,
 * registers the app under that name in GlobalState.promoTasks, and starts installing the file.
 */
package com.zentetec.home.appmgmt;

import android.content.DialogInterface;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

import java.io.File;

class InstallDialogListener implements DialogInterface.OnClickListener{
	private final AppInfo2 app;
	private final File file;
	private final String fileName;
	final InstallClickListener owner;

	InstallDialogListener(InstallClickListener installClickListener, AppInfo2 app, File file,
			String fileName) {
		owner = installClickListener;
		this.app = app;
		this.file = file;
		this.fileName = fileName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		app.setPageName(AppHelper.getArchivePackageName(
				EarnAdapters.context, file.getAbsolutePath()));
		GlobalState.promoTasks.put(app.getPageName(), app);
		// The package name is read a second time from a path rebuilt from fileName.
		// InstallClickListener derived that path for the same file.
		app.setPageName(AppHelper.getArchivePackageName(
				EarnAdapters.context, "/sdcard/51money/" + fileName));
		AppHelper.installApk(EarnAdapters.context, "/sdcard/51money/" + fileName);
	}
}
