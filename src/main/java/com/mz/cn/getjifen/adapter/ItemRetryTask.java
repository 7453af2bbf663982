/*
 * Timer job for a retry; when it runs it hands its bean to DownloadHelper.cancelAndStartDownload.
 */
package com.mz.cn.getjifen.adapter;

import java.util.TimerTask;

import com.mz.cn.model.AppInfo2;

class ItemRetryTask extends TimerTask {
    private final AppInfo2 bean;

    ItemRetryTask(final AppInfo2 bean)
    {
        this.bean = bean;
    }

    @Override
    public void run() {
        DownloadHelper.cancelAndStartDownload(bean);
    }
}
