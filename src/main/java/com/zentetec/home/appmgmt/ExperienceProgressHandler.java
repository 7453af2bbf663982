/*
 * Applies progress and install messages to rows of EarnMoneyCenter.checkinListView, first copying
 * each message to IntroduceActivity's handler while that screen shows. For what 1, the first
 * message shows the bar and turns the row to downloading. Every what 1 moves the bar, and 100
 * makes the button a clickable experience button again. For what 3, the file recorded in
 * GlobalState.completedTasks for the id is installed.
 */
package com.zentetec.home.appmgmt;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.home.activity.earncenter.EarnMoneyCenter;
import com.zentetec.home.activity.earncenter.IntroduceActivity;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;

class ExperienceProgressHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		if (IntroduceActivity.isShowing) {
			Message newMsg = new Message();
			newMsg.copyFrom(msg);
			IntroduceActivity.progressHandler.sendMessage(newMsg);
		}
		String id = msg.getData().getString("id");
		int progress = msg.getData().getInt("progress");
		// Here the button tag is the plain id and the other views use prefixed tags, unlike the
		// earn list's suffixed tags.
		Button b = (Button) EarnMoneyCenter.checkinListView.findViewWithTag(id);
		ProgressBar pb = (ProgressBar) EarnMoneyCenter.checkinListView
				.findViewWithTag("progressbar" + id);
		TextView persentView = (TextView) EarnMoneyCenter.checkinListView
				.findViewWithTag("persent" + id);
		TextView stateView = (TextView) EarnMoneyCenter.checkinListView.findViewWithTag("state"
				+ id);
		if (msg.what == 1) {
			if (pb!=null){
			if (pb.getVisibility() != ProgressBar.VISIBLE) {
				pb.setVisibility(ProgressBar.VISIBLE);
				if (persentView != null) {
					persentView.setVisibility(TextView.VISIBLE);
				}
				if (stateView != null) {
					stateView.setText("下载中");
				}
				if (b != null) {
					b.setBackgroundResource(R.drawable.wait_button);
					b.setClickable(false);
				}

			}
			if (progress == 100){
				stateView.setText("体验");
				b.setBackgroundResource(R.drawable.install_bg_button);
				b.setClickable(true);
			}
			pb.setProgress(progress);
			persentView.setText(progress + "%");
			}
		}
		if (msg.what ==3){
			String filePath = GlobalState.completedTasks.get(id).getFilePath();
			AppHelper.installApk(ChecklistHelper.appContext,	filePath);
		}
	}
}
