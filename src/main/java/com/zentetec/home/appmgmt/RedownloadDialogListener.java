/*
 * Starts the download of its app whichever dialog button is pressed, since which is ignored; the
 * AppDownloadTask is wrapped in a new thread and handed to ImageQueue.enqueueThread instead of
 * being started here.
 */
package com.zentetec.home.appmgmt;

import android.content.DialogInterface;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.ImageQueue;

class RedownloadDialogListener implements DialogInterface.OnClickListener {
    final ExperienceInstallClickListener outer;
    private final AppInfo2 app;

    RedownloadDialogListener(ExperienceInstallClickListener outer, AppInfo2 item) {
        this.outer = outer;
        this.app = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 下载线程
        Thread downloadThread = new Thread(new AppDownloadTask(this,this.app));
        ImageQueue.enqueueThread(downloadThread);

    }
}
