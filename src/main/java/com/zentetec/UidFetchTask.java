/*
 * Fetches a UID in the background through UidFetcher and prints a failure to standard output. On
 * success the UID is stored in StartActivity and GlobalState.uid before fetchUserInfo runs.
 */
package com.zentetec;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.tools.GlobalState;
import com.zentetec.tools.UidFetcher;

class UidFetchTask extends AsyncTask<Void, Void, String>
{
	final StartActivity start;

	UidFetchTask(final StartActivity activity)
	{
		this.start = activity;
	}

	@Override
	protected String doInBackground(final Void... params)
	{
		return this.loadUid(params);
	}

	@Override
	protected void onPostExecute(final String result)
	{
		this.handleUidResult(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}

	protected String loadUid(final Void... params)
	{

		return UidFetcher.fetchUid(this.start);
	}

	protected void handleUidResult(final String result)
	{
		if (result == null)
		{
			System.out.println("获取UID失败");
			// Each null result uses up one retryCount through startHomeOrDownload. For example, a
			// count of 2 allows two more tries. At zero the popup, if there is one, is cancelled,
			// the activity finishes and a network toast shows.
			if (this.start.retryCount > 0)
			{
				this.start.retryCount--;
				this.start.startHomeOrDownload();
				return;
			}
			if (this.start.loadingPopup != null)
				this.start.loadingPopup.cancel();
			this.start.finish();
			Toast.makeText(this.start, "网络异常,请重试..", Toast.LENGTH_SHORT).show();
		} else
		{
			this.start.saveUid(result);
			GlobalState.uid = result;
			this.start.fetchUserInfo();
		}
	}
}
