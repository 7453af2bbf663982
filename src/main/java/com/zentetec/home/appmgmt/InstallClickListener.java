/*
 * Handles the check-in row button, finding the item by the app id stored as the button's tag. For
 * types other than 2, an installed package opens IntroduceActivity in sign mode. Otherwise the app
 * becomes the current promo task, and a dialog offers to install the package in /sdcard/51money or
 * to download it again. Type 2 taps do nothing here.
 */
package com.zentetec.home.appmgmt;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zentetec.home.activity.earncenter.IntroduceActivity;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

import java.io.File;
import java.util.ArrayList;

class InstallClickListener implements View.OnClickListener {
	final ChecklistAdapter adapter;
	private final ArrayList items;

	InstallClickListener(ChecklistAdapter checklistAdapter, ArrayList list) {
		adapter = checklistAdapter;
		items = list;
	}

	@Override
	public void onClick(View view) {
		// A probe AppInfo2 is built from the tag and the equal list entry is fetched. With no
		// match, indexOf returns -1 and get throws.
		AppInfo2 app = (AppInfo2) items.get(items.indexOf(new AppInfo2(
				(String) view.getTag())));
		if (app.getType() != 2) {
			GlobalState.paused = false;
			if (AppHelper.isUserAppInstalled(EarnAdapters.context, app.getPageName(), true)) {
				Intent i = new Intent(EarnAdapters.context,
						IntroduceActivity.class);
				app.setSuccess(true);
				i.putExtra("app", app);
				i.putExtra("state", "sign");
				
				EarnAdapters.context.startActivity(i);
			} else {
				// An existing promoTasks entry for this package is reused, so that entry's flags,
				// not this row's copy, become the current task.
				if (GlobalState.promoTasks.containsKey(app.getPageName())) {
					GlobalState.promoTasks.get(app.getPageName()).setComplete(
							false);
					GlobalState.promoTasks.get(app.getPageName()).setSuccess(
							true);
					GlobalState.currentTask = GlobalState.promoTasks.get(app
							.getPageName());
				} else {
					app.setSuccess(true);
					GlobalState.promoTasks.put(app.getPageName(), app);
					GlobalState.currentTask = app;
				}

				// This uses the same naming rule as DownloadTask, so the path points at the file a
				// finished download would have written.
				String fileName = app.getDownloadUrl().split("/")[app
						.getDownloadUrl().split("/").length - 1];
				File file = new File("/sdcard/51money/" + fileName);

				((AppInfo2) items.get(items.indexOf(app))).setFilePath(file.getAbsolutePath());
				if (file.exists()) {
					AlertDialog alertDialog = new AlertDialog.Builder(EarnAdapters.context)
							.setMessage("发现应用被卸载或仍未安装，是否安装")
							.setPositiveButton("立刻安装", new InstallDialogListener(this, app, file, fileName))
							.setNegativeButton("稍后安装",
									new InstallCancelListener(this)).create();
					alertDialog.show();
				} else {
					AlertDialog alertDialog = new AlertDialog.Builder(EarnAdapters.context)
							.setMessage("发现应用和安装包被删除，是否重新下载")
							.setPositiveButton("立刻下载", new DownloadDialogListener(this, app))
							.setNegativeButton("稍后下载",
									new DownloadCancelListener(this)).create();
					alertDialog.show();
				}
			}
		}
	}
}
