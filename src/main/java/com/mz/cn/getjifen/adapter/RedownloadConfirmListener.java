/*
 * Handles the confirm button of the re-download dialog: it queues a download thread through
 * ImageCacheManager and arms the download timer for the bean.
 */
package com.mz.cn.getjifen.adapter;

import android.content.DialogInterface;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.ImageCacheManager;

class RedownloadConfirmListener implements DialogInterface.OnClickListener {
    final ItemClickListener parent;
    private final AppInfo2 bean;

    RedownloadConfirmListener(final ItemClickListener parent, final AppInfo2 bean)
    {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageCacheManager.addDownloadThread(new Thread(new RedownloadRunnable(this, bean)));
        // Both dialog confirmations end with the same scheduleDownloadTimer call and delay of
        // 50000.
        DownloadHelper.scheduleDownloadTimer(bean, 50000);
    }
}
