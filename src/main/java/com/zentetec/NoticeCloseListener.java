/*
 * Click listener that finishes the NoticeActivity it holds.
 */
package com.zentetec;

import android.view.View;

class NoticeCloseListener implements View.OnClickListener
{
	final NoticeActivity notice;

	NoticeCloseListener(final NoticeActivity activity)
	{
		this.notice = activity;
	}

	public void onClick(final View v)
	{
		this.notice.finish();
	}
}
