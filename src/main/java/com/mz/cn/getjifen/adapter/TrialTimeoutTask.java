package com.mz.cn.getjifen.adapter;

import android.widget.Toast;

import com.mz.cn.tools.AppConfig;

import java.util.TimerTask;

class TrialTimeoutTask extends TimerTask {
    @Override
    public void run() {
            AppConfig.vibrateEnabled = true;
            DownloadHelper.idleTask.cancel();
            DownloadHelper.idleTask = null;
            DownloadHelper.timer.cancel();
            DownloadHelper.timer = null;
            Toast.makeText(DownloadHelper.context, "由于未按要求体验应用，未获得积分，请重新认真体验使用应用以获得积分",
                    Toast.LENGTH_LONG).show();
            new TrialNoticeTask(this);
    }
}
