/*
 * Shows or hides the home activity's loading popup: code 1 sets the fetching text and shows it if
 * hidden, and code 2 dismisses it if it is showing.
 */
package com.zentetec;

import android.os.Handler;
import android.os.Message;

class HomeProgressHandler extends Handler
{
	final HomeActivity home;

	HomeProgressHandler(final HomeActivity home)
	{
		this.home = home;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		if (msg.what == 1)
		{
			this.home.loadingPopup.setMessage("正在获取信息...");
			if (!this.home.loadingPopup.isShowing())
				try
				{
					// Any exception from show() is caught and dropped, so a failed show leaves the
					// popup hidden without a crash.
					this.home.loadingPopup.show();
				} catch (final Exception ex)
				{
				}
		}
		if (msg.what == 2)
			if (this.home.loadingPopup.isShowing())
				this.home.loadingPopup.dismiss();
	}
}
