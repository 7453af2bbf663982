/*
 * Applies download progress messages from DownloadTask on the looper this Handler is bound to. It
 * reads the id and percent from the message bundle and looks up the matching progress bar and
 * percent text in GGVipActivity.gameListView, using the tags GiftItemAdapter set. It reveals both
 * views if they are hidden and updates them; when no row with that id is in the list, nothing
 * changes.
 */
package com.mz.cn.getgift.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.vip.GGVipActivity;

/**
 * 用于更新下载进度
 */
class ProgressHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		String taskId = msg.getData().getString("id");
		int progress  = msg.getData().getInt("progress");
		System.out.println(progress);
		Button button = (Button) GGVipActivity.gameListView.findViewWithTag(new AppInfo2(taskId));
		ProgressBar progressBar = (ProgressBar)GGVipActivity.gameListView.findViewWithTag(taskId+"_progress");
		TextView percentText    = (TextView) GGVipActivity.gameListView.findViewWithTag(taskId+"_persent");
		// The percent text is not null-checked because GiftItemAdapter tags both views on the same
		// row.
		if (progressBar != null) {
			if (progressBar.getVisibility() != View.VISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
				percentText.setVisibility(View.VISIBLE);
			}
			progressBar.setProgress(progress);
			percentText.setText(progress+"%");
		}
	}
}
