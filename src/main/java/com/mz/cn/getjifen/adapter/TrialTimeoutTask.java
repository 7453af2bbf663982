/*
 * Timer job for a trial timeout. It re-enables vibration, cancels and clears DownloadHelper's idle
 * task and timer, then starts the failure notice task.
 */
package com.mz.cn.getjifen.adapter;

import com.mz.cn.tools.AppConfig;

import java.util.TimerTask;

class TrialTimeoutTask extends TimerTask {
    @Override
    public void run() {
            AppConfig.vibrateEnabled = true;
            // idleTask and timer must both be set when this runs, or the cancel calls throw.
            DownloadHelper.idleTask.cancel();
            DownloadHelper.idleTask = null;
            DownloadHelper.timer.cancel();
            DownloadHelper.timer = null;
            new TrialNoticeTask(this).execute(new String[0]);
    }
}
