/*
 * Fetches a startup notice in the background. It opens NoticeActivity with the text in the
 * "notice" extra only when the text is non-null and non-empty; otherwise nothing is shown.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.api.ApiClient;

class StartupNoticeTask extends AsyncTask<Void, Void, String>
{
	final HomeActivity home;

	StartupNoticeTask(final HomeActivity home)
	{
		this.home = home;
	}

	protected String doInBackground(final Void... params)
	{
		return ApiClient.getStartupNotice();
	}

	protected void onPostExecute(final String notice)
	{
		if (notice != null && notice.length() > 0)
		{
			final Intent intent = new Intent(this.home, NoticeActivity.class);
			intent.putExtra("notice", notice);
			this.home.startActivity(intent);
		}
	}
}
