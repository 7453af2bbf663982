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
		Button b = (Button) EarnMoneyCenter.checkinListView.findViewWithTag(id);
		ProgressBar pb = (ProgressBar) EarnMoneyCenter.checkinListView
				.findViewWithTag("progressbar" + id);
		TextView tv = (TextView) EarnMoneyCenter.checkinListView
				.findViewWithTag("persent" + id);
		TextView tv2 = (TextView) EarnMoneyCenter.checkinListView.findViewWithTag("state"
				+ id);
		if (msg.what == 1) {
			if (pb!=null){
			if (pb.getVisibility() != ProgressBar.VISIBLE) {
				pb.setVisibility(ProgressBar.VISIBLE);
				if (tv != null) {
					tv.setVisibility(TextView.VISIBLE);
				}
				if (tv2 != null) {
					tv2.setText("下载中");
				}
				if (b != null) {
					b.setBackgroundResource(R.drawable.wait_button);
					b.setClickable(false);
				}

			}
			if (progress == 100){
				tv2.setText("体验");
				b.setBackgroundResource(R.drawable.install_bg_button);
				b.setClickable(true);
			}
			pb.setProgress(progress);
			tv.setText(progress + "%");
			}
		}
		if (msg.what ==3){
			String filePath = GlobalState.completedTasks.get(id).getFilePath();
			AppHelper.installApk(ChecklistHelper.appContext,	filePath);
		}
	}
}
