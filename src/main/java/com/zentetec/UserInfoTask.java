/*
 * Reloads personal info from the home screen and wraps the call in uiHandler codes 1 and 2. A
 * non-null result is stored in GlobalState.currentUser, and empty message 1 then goes to
 * HomeActivity.handler.
 */
package com.zentetec;

import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.GlobalState;

class UserInfoTask extends AsyncTask<String, Void, UserInfo>
{
	final HomeActivity home;

	UserInfoTask(final HomeActivity home)
	{
		this.home = home;
	}

	protected UserInfo doInBackground(final String... params)
	{
		return this.loadUserInfo(params);
	}

	protected void onPostExecute(final UserInfo result)
	{
		this.onUserInfoLoaded(result);
	}

	@Override
	protected void onPreExecute()
	{
		final Message msg = new Message();
		msg.what = 1;
		this.home.uiHandler.sendMessage(msg);
	}

	protected UserInfo loadUserInfo(final String... params)
	{
		return ApiClient.getPersonalInfo();
	}

	protected void onUserInfoLoaded(final UserInfo info)
	{
		final Message msg = new Message();
		msg.what = 2;
		this.home.uiHandler.sendMessage(msg);
		if (info != null)
		{
			// currentUser is set before the message, so whatever the handler reads is already the
			// new data.
			GlobalState.currentUser = info;
			HomeActivity.handler.sendEmptyMessage(1);
		}
	}
}
