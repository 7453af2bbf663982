/*
 * Handles the start screen's codes. Code 1 builds and shows a new loading dialog, code 2 dismisses
 * it, code 3 swaps its text for a retry notice, and code 5 moves on to the next screen.
 */
package com.zentetec;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.zentetec.view.LoadingDialog;
import com.zentetec.wxapi.SpreadInfo;

// 启动页消息处理器
class StartHandler extends Handler
{
	final StartActivity start;

	StartHandler(final StartActivity activity)
	{
		this.start = activity;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		if (msg.what == 1)
		{
			this.start.loadingPopup = LoadingDialog.createDialog(this.start);
			// Cancelling this dialog finishes the start activity through StartCancelListener.
			this.start.loadingPopup.setOnCancelListener(new StartCancelListener(this));
			this.start.loadingPopup.setMessage("正在获取用户信息...");
			this.start.loadingPopup.show();
		}
		// Codes 2 and 3 use loadingPopup directly, so code 1 must have run first or they throw
		// NullPointerException.
		if (msg.what == 2)
			this.start.loadingPopup.dismiss();
		if (msg.what == 3)
		{
			this.start.loadingPopup.setMessage("获取用户数据失败，正在重新获取");
		}
		if (msg.what == 5)
		{
			// With toInfo set, info and isCaptain are copied from the launching intent into
			// SpreadInfo; otherwise HomeActivity opens. In both cases the start activity then
			// finishes.
			if (this.start.getIntent().getBooleanExtra("toInfo", false))
			{
				final Intent backIntent = this.start.getIntent();
				final Intent intent = new Intent(this.start, SpreadInfo.class);
				intent.putExtra("info", backIntent.getStringExtra("info"));
				intent.putExtra("isCaptain", backIntent.getBooleanExtra("isCaptain", false));
				this.start.startActivity(intent);
			} else
				this.start.startActivity(new Intent(this.start, HomeActivity.class));
			this.start.finish();
		}
	}
}
