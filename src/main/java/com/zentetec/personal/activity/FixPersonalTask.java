/*
 * Fetches the current user's profile in the background through ApiClient.getPersonalInfo, ignoring
 * any params. On the UI thread, a non-null result replaces GlobalState.currentUser and posts
 * message 1 to HomeActivity's static handler. A null result leaves both untouched.
 */
package com.zentetec.personal.activity;

import android.os.AsyncTask;

import com.zentetec.HomeActivity;
import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.GlobalState;

class FixPersonalTask extends AsyncTask<String, Void, UserInfo> {

	final FixPersonalActivity activity;

	FixPersonalTask(FixPersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	protected UserInfo doInBackground(String... params) {
		return fetchUserInfo(params);
	}

	protected UserInfo fetchUserInfo(String... params) {
		return ApiClient.getPersonalInfo();
	}

	@Override
	protected void onPostExecute(UserInfo user) {
		applyUserInfo(user);
	}

	protected void applyUserInfo(UserInfo user) {
		if (user != null) {
			GlobalState.currentUser = user;
			HomeActivity.handler.sendEmptyMessage(1);

		}
	}
}
