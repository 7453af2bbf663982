/*
 * Handles taps on a good list row's download button. It finds the row's app from the button's tag,
 * then takes one of three paths: it launches the app if it is installed, installs an installer
 * already saved under /sdcard/51money, or else queues a DownloadRunnable to fetch the file.
 * DownloadRunnable saves to the same path, so a finished download is reused on the next tap.
 */
package com.zentetec.home.appmgmt;

import android.content.Context;
import android.view.View;

import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;
import com.zentetec.tools.ImageQueue;

import java.io.File;
import java.util.ArrayList;

class DownloadClickListener implements View.OnClickListener {

    final GoodListAdapter adapter;
    private final ArrayList items;

    private final Context context;

    DownloadClickListener(final GoodListAdapter adapter, final ArrayList items,
            final Context listContext) {
        this.adapter = adapter;
        this.items = items;
        context = listContext;
    }

    public void onClick(final View view) {
        // The button tag holds the app id set by GoodListAdapter, so a new AppInfo2 built from it
        // finds the matching item through indexOf. A tag with no match gives -1, and get then
        // throws.
        final AppInfo2 item = (AppInfo2) items.get(items.indexOf(new AppInfo2((String) view
                .getTag())));
        // Type 2 items have no download action. GoodListAdapter also skips icon loading for them.
        if (item.getType() == 2) {
            return;
        }

        GlobalState.paused = false;

        if (AppHelper.isUserAppInstalled(GoodsAdapters.context, item.getPageName(), true)) {
            AppHelper.launchApp(context, item.getPageName());
        } else {
            // The installer name is the last path segment of the URL, e.g. a URL ending in
            // /a/b.apk gives b.apk.
            final String[] urlParts = item.getDownloadUrl().split("/");
            final String fileName = urlParts[urlParts.length - 1];
            final File installer = new File("/sdcard/51money/" + fileName);
            if (installer.exists()) {
                // The package name is read from the archive itself before installing, so later
                // isUserAppInstalled checks use the name the installed app will have.
                item.setPageName(AppHelper.getArchivePackageName(GoodsAdapters.context, installer
                        .getAbsolutePath()));
                AppHelper.installApk(GoodsAdapters.context, installer.getAbsolutePath());
            } else {
                ImageQueue.enqueueThread(new Thread(new DownloadRunnable(this, item)));
            }
        }

    }
}
