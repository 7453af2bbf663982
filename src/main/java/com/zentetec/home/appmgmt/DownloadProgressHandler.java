/*
 * Updates a good center list row from download messages that DownloadRunnable sends: what 1
 * carries a progress percentage and what 3 signals a finished download to install. Rows are found
 * in GoodCenter.listView by tags that GoodListAdapter sets: "progressbar", "persent" or "state"
 * plus the app id, and the bare id for the button. A row scrolled off screen is therefore simply
 * not found. While IntroduceActivity is active, every message is also copied to its handler.
 */
package com.zentetec.home.appmgmt;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.activity.goodcenter.GoodCenter;
import com.zentetec.home.activity.goodcenter.IntroduceActivity;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

class DownloadProgressHandler extends Handler {

    @Override
    public void handleMessage(final Message message) {
        if (IntroduceActivity.active) {
            final Message m = new Message();
            // A copy is sent because a Message can sit in only one queue at a time, and the
            // original is still being handled here.
            m.copyFrom(message);
            IntroduceActivity.handler.sendMessage(m);
        }
        final String id = message.getData().getString("id");
        final String pageName = message.getData().getString("pagename");
        final int progress = message.getData().getInt("progress");
        final Button button = (Button) GoodCenter.listView.findViewWithTag(id);
        final ProgressBar progressStatus = (ProgressBar) GoodCenter.listView.findViewWithTag(
                "progressbar" + id);
        final TextView persent = (TextView) GoodCenter.listView.findViewWithTag("persent" + id);
        final TextView state = (TextView) GoodCenter.listView.findViewWithTag("state" + id);
        // Progress updates are dropped when the row's progress bar is not currently in the list.
        if ((message.what == 1) && (progressStatus != null)) {
            // 设置为显示进度条,等待中
            if (progressStatus.getVisibility() != View.VISIBLE) {
                // Only the first progress message for a row switches it to the downloading look;
                // later messages just move the bar.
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
                // 如果下載完畢，即progress為100時，設置為安裝按鈕
                button.setBackgroundResource(R.drawable.install_bg_button);
                button.setClickable(true);
            }
            // progress runs from 0 to 100 as DownloadRunnable computes it, and the text mirrors
            // it, e.g. 42 becomes "42%".
            progressStatus.setProgress(progress);
            persent.setText(progress + "%");
        }

        if (message.what == 3) {
            // 安装app
            final String filePath = GlobalState.failedTasks.get(pageName).getFilePath();
            // The installer path comes from the item that DownloadRunnable stored in
            // GlobalState.failedTasks under its package name, which this message's "pagename"
            // entry supplies.
            AppHelper.installApk(GoodsAdapters.context, filePath);
            // Redraws the list so the rows pick up the item's changed flags.
            GoodsAdapters.goodsAdapter.notifyDataSetChanged();
        }
    }
}
