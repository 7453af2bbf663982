/*
 * Click listener that finishes the HomeActivity it was built with.
 */
package com.zentetec;

import android.view.View;

// 退出事件监听器
class HomeCloseListener implements View.OnClickListener
{
	final HomeActivity home;

	HomeCloseListener(final HomeActivity home)
	{
		this.home = home;
	}

	public void onClick(final View v)
	{
		this.home.finish();
	}
}
