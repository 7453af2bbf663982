/*
 * Applies download progress to earn-list rows on the thread this handler runs on. Each message
 * carries an app id and a percentage in its data bundle. A copy goes to IntroduceActivity's
 * handler while that screen is showing. Then the row's button, bar, percent text and state text
 * are found by tag and updated.
 */
package com.zentetec.home.appmgmt;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.activity.earncenter.EarnMoneyCenter;
import com.zentetec.home.activity.earncenter.IntroduceActivity;
import com.zentetec.home.model.AppInfo2;

class EarnListProgressHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        
        if(IntroduceActivity.isShowing) {
            // A copy is sent because msg itself is still being dispatched here and cannot be
            // queued a second time.
            Message cloneMsg = new Message();
            cloneMsg.copyFrom(msg);
            IntroduceActivity.progressHandler.sendMessage(cloneMsg);
        }
        
        String id = msg.getData().getString("id");
        int progress = msg.getData().getInt("progress");
        // AppInfo2.equals compares only appId, so this bare object matches the full item set as
        // the button's tag.
        AppInfo2 newItem = new AppInfo2(id);
        Button btn = (Button) EarnMoneyCenter.earnListView.findViewWithTag(newItem);
        ProgressBar progressBar = (ProgressBar) EarnMoneyCenter.earnListView
                .findViewWithTag(id + "_progress");
        TextView textView = (TextView) EarnMoneyCenter.earnListView.findViewWithTag(id
                + "_persent");
        TextView stateView = (TextView) EarnMoneyCenter.earnListView.findViewWithTag(id
                + "_state");
        // When no view carries the progress tag, the message is dropped.
        if (null == progressBar)
            return;
        // Only the first message for a row switches it to the downloading look; later ones just
        // move the bar and the percent text.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            stateView.setText("下载中");
            btn.setBackgroundResource(R.drawable.wait_button);
            if(btn.isClickable()) {
                btn.setClickable(false);
            }
        }
        progressBar.setProgress(progress);
        textView.setText(progress + "%");
    }
}
