/*
 * Shows download progress in the list. Each message carries an "id" appid and an integer
 * "progress". The matching row views are found in EarnMoneyCenter.earnMoneyListView by the tags
 * EarnListAdapter assigns: "<appid>_progress", "_persent", "_state", and an AppInfo2 for the
 * button.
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
import com.mz.cn.model.AppInfo2;

class DownloadProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            String appid = msg.getData().getString("id");
            int progress = msg.getData().getInt("progress");
            // findViewWithTag compares tags with equals, so this finds the button only if AppInfo2
            // equality holds for an instance built from the appid alone.
            Button earnDownload = (Button) EarnMoneyCenter.earnMoneyListView.findViewWithTag(new AppInfo2(appid));
            ProgressBar progressbar = (ProgressBar) EarnMoneyCenter.earnMoneyListView.findViewWithTag(appid + "_progress");
            TextView persent = (TextView) EarnMoneyCenter.earnMoneyListView.findViewWithTag(appid + "_persent");
            TextView state = (TextView) EarnMoneyCenter.earnMoneyListView.findViewWithTag(appid + "_state");
            // A null bar means no row in the list currently carries this appid's tag, and the
            // message is dropped.
            if (progressbar != null) {
                // The first message for a row switches it into the downloading look; later
                // messages only update the bar and the percentage text, e.g. progress 42 shows
                // "42%".
                if (progressbar.getVisibility() != View.VISIBLE) {
                    progressbar.setVisibility(View.VISIBLE);
                    persent.setVisibility(View.VISIBLE);
                    state.setText("下载中");
                    earnDownload.setBackgroundResource(R.drawable.wait_button);
                    if (earnDownload.isClickable()) {
                        earnDownload.setClickable(false);
                    }
                }
                progressbar.setProgress(progress);
                persent.setText(progress + "%");
            }
        }


    }
