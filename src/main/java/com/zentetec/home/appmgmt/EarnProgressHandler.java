/*
 * Updates an earn center row from download messages: what 1 moves the row's progress bar and
 * percent text, and what 3 installs the finished file. Rows are found in
 * EarnMoneyCenter.mainListView by tags made of a prefix plus the app id. At 100 percent the state
 * text changes to the sign-in label and the button becomes clickable again. While the earn center
 * IntroduceActivity is showing, each message is also copied to its progressHandler.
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
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

class EarnProgressHandler extends Handler {

    @Override
    public void handleMessage(final Message message) {

        if (IntroduceActivity.isShowing) {
            final Message m = new Message();
            // A copy is needed because a Message can sit in only one queue at a time, and this one
            // is still being handled.
            m.copyFrom(message);
            IntroduceActivity.progressHandler.sendMessage(m);
        }

        final String id = message.getData().getString("id");
        final int progress = message.getData().getInt("progress");
        final Button button = (Button) EarnMoneyCenter.mainListView.findViewWithTag(id);
        final ProgressBar progressStatus = (ProgressBar) EarnMoneyCenter.mainListView
                .findViewWithTag("progressbar" + id);
        final TextView persent = (TextView) EarnMoneyCenter.mainListView.findViewWithTag("persent"
                + id);
        final TextView state = (TextView) EarnMoneyCenter.mainListView.findViewWithTag("state" + id);
        // Progress is ignored when the row's progress bar is not currently in the list.
        if ((message.what == 1) && (progressStatus != null)) {
            // 设置为显示进度条,等待中
            if (progressStatus.getVisibility() != View.VISIBLE) {
                // Only the first progress message for a row switches it to the downloading look;
                // later ones just update the numbers.
                progressStatus.setVisibility(View.VISIBLE);
                if (persent != null) {
                    persent.setVisibility(View.VISIBLE);
                }
                if (state != null) {
                    state.setText("下载中");
                }

                if (button != null) {
                    button.setBackgroundResource(R.drawable.wait_button);
                    button.setClickable(false);
                }
            }
            //更新进度条
            if (progress == 100) {
                // 如果下載完畢，即progress為100時，設置為簽到按鈕
                state.setText("签到");
                button.setBackgroundResource(R.drawable.install_bg_button);
                button.setClickable(true);
            }
            // progress runs from 0 to 100, and the percent text mirrors it, e.g. 75 becomes "75%".
            progressStatus.setProgress(progress);
            persent.setText(progress + "%");
        }
        if (message.what == 3) {
            // 安装app
            final String filePath = GlobalState.completedTasks.get(id).getFilePath();
            // Unlike the good list, this looks up the finished item in GlobalState.completedTasks
            // by app id, so whatever fills that map must key it by app id.
            AppHelper.installApk(EarnAdapters.context, filePath);
        }
    }
}
