/*
 * Handles the confirm button of the dialog shown when a task's APK is still on disk. It registers
 * the task under the APK's package name, launches the system installer and then arms a download
 * timer for the bean.
 */
package com.mz.cn.getjifen.adapter;

import android.content.DialogInterface;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.AppUtils;

import java.io.File;

class InstallConfirmListener implements DialogInterface.OnClickListener {
    final ItemClickListener parent;
    private final AppInfo2 bean;
    private final File file;
    private final String fileName;

    InstallConfirmListener(final ItemClickListener parent, final AppInfo2 bean, final File file, final String fileName)
    {
        this.parent = parent;
        this.bean = bean;
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        bean.setPageName(AppUtils.getApkPackageName(DownloadHelper.context, file.getAbsolutePath()));
        // The bean is registered before the installer starts, so later lookups by package name
        // already find it.
        AppConfig.libaoMap.put(bean.getPageName(), bean);
        // This reads the package name of the same file again, because the absolute path of an
        // already absolute path equals the fixed-directory path.
        bean.setPageName(AppUtils.getApkPackageName(DownloadHelper.context, "/sdcard/51money/" + fileName));
        AppUtils.installApk(DownloadHelper.context, "/sdcard/51money/" + fileName);
        DownloadHelper.scheduleDownloadTimer(bean, 50000);
    }
}
