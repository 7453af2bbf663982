/*
 * Applies download progress to checkin list rows, finding each row's widgets by tags built from
 * the app id. Message 1 updates a row: the first update shows the bar and percent text, sets the
 * state label and disables the button. At progress 100 it switches the label and re-enables the
 * button. Message 3 looks up the id in AppConfig.daojuMap and installs the stored file path using
 * DownloadHelper.context.
 */
package com.mz.cn.getjifen.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.getjifen.EarnMoneyCenter;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.AppUtils;

class ProgressHandler extends Handler {

    @Override
    public void handleMessage(Message message) {
        String id = message.getData().getString("id");
        int progress = message.getData().getInt("progress");
        
        // The button's tag is the id itself, and the other views use the id behind a fixed prefix.
        // findViewWithTag returns null for any row that is not currently in the list view.
        Button downloadBtn = (Button) EarnMoneyCenter.checkinListView.findViewWithTag(id);
        ProgressBar progressBar = (ProgressBar) EarnMoneyCenter.checkinListView.findViewWithTag("progressbar" + id);
        TextView progressText = (TextView) EarnMoneyCenter.checkinListView.findViewWithTag("persent" + id);
        TextView stateText = (TextView) EarnMoneyCenter.checkinListView.findViewWithTag("state" + id);
        
        if (message.what == 1 && progressBar != null) {
            // Update Download UI
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
                if (progressText != null) {
                    progressText.setVisibility(View.VISIBLE);
                }
                if (stateText != null) {
                    stateText.setText("下载中"); 
                }
                if (downloadBtn != null) {
                    downloadBtn.setBackgroundResource(R.drawable.wait_button);
                    downloadBtn.setClickable(false);
                }
            }
            
            if (progress == 100) {
                // Download complete -> Switch to "Try" / Install state
                stateText.setText("体验");
                downloadBtn.setBackgroundResource(R.drawable.install_bg_button);
                downloadBtn.setClickable(true);
            }

            progressBar.setProgress(progress);
            progressText.setText(progress + "%");
        }
        
        if (message.what == 3) {
            // Handle installation
             String path = AppConfig.daojuMap.get(id).getFilePath();
             AppUtils.installApk(DownloadHelper.context, path);
        }
    }

}
