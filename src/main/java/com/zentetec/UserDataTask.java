/*
 * Loads personal info in the background during startup. A result with a non-null mid is stored in
 * GlobalState.currentUser, and code 5 then sends the start handler on to the next screen.
 */
package com.zentetec;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.GlobalState;

class UserDataTask extends AsyncTask<String, Void, UserInfo>
{
	final StartActivity start;

	UserDataTask(final StartActivity activity)
	{
		this.start = activity;
	}

	@Override
	protected UserInfo doInBackground(final String... params)
	{
		return this.loadUserData(params);
	}

	@Override
	protected void onPostExecute(final UserInfo result)
	{
		this.handleUserData(result);
	}

	@Override
	protected void onPreExecute()
	{
	}

	protected UserInfo loadUserData(final String... params)
	{

		return ApiClient.getPersonalInfo();
	}

	protected void handleUserData(final UserInfo info)
	{
		// A null info, or one whose mid is null, counts as failure. Code 3 shows the retry text,
		// and fetchUserInfo runs again while maxRetries is above zero, decrementing it each time.
		// At zero the popup is cancelled and the activity finishes with a toast.
		if (info != null && info.getMid() != null)
		{
			GlobalState.currentUser = info;
			this.start.uiHandler.sendEmptyMessage(5);
		} else
		{
			this.start.uiHandler.sendEmptyMessage(3);
			if (this.start.maxRetries > 0)
			{
				this.start.maxRetries--;
				this.start.fetchUserInfo();
			} else
			{
				if (this.start.loadingPopup != null)
					this.start.loadingPopup.cancel();
				this.start.finish();
				Toast.makeText(this.start, "请检查网络", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
