/*
 * Shows download progress on the detail screen's action button. Each message carries an app id and
 * a progress value, and only messages for the app on screen change the button.
 */
package com.zentetec.home.activity.goodcenter;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		String id = msg.getData().getString("id");
		int progress = msg.getData().getInt("progress");
		if (IntroduceActivity.app != null) {
			if (id.equals(IntroduceActivity.app.getAppId())) {
				// Shows, for example, "42%" and blocks taps until the download finishes.
				IntroduceActivity.goButton.setText(progress + "%");
				IntroduceActivity.goButton.setClickable(false);
				// At 100 the screen closes if it was opened with state "down"; otherwise the
				// button becomes clickable again.
				if (progress == 100) {
					if (IntroduceActivity.state.equals("down")) {
						IntroduceActivity.activity.finish();
					} else {
						IntroduceActivity.goButton.setClickable(true);
					}
				}
			}
		}
	}
}
