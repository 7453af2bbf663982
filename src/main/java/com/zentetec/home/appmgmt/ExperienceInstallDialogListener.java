/*
 * Positive action of the install dialog. It reads the package name from the apk archive, files the
 * app in GlobalState.promoTasks under that name and starts installing the apk.
 */
package com.zentetec.home.appmgmt;

import android.content.DialogInterface;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

import java.io.File;

class ExperienceInstallDialogListener implements DialogInterface.OnClickListener {
    final ExperienceInstallClickListener outer;
    private final AppInfo2 app;
    private final File apkFile;
    private final String fileName;

    ExperienceInstallDialogListener(ExperienceInstallClickListener outer, AppInfo2 item, File file,
            String name) {
        this.outer = outer;
        this.app = item;
        this.apkFile = file;
        this.fileName = name;
    }

    /**
     * which is ignored, so any button this listener is attached to starts the install.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 获取安装包的包名
        this.app.setPageName(AppHelper.getArchivePackageName(ChecklistHelper.appContext,apkFile.getAbsolutePath()));
        // The map key is the package name read from the archive, not the name the row had before.
        GlobalState.promoTasks.put(this.app.getPageName(),this.app);
        this.app.setPageName(AppHelper.getArchivePackageName(ChecklistHelper.appContext,"/sdcard/51money/" + fileName));
        // The path is built the same way as apkFile in ExperienceInstallClickListener, so it names
        // the same file.
        AppHelper.installApk(ChecklistHelper.appContext, "/sdcard/51money/" + fileName);
    }
}
