/*
 * Fetches the personal info in the background after a successful exchange. A non-null result
 * replaces GlobalState.currentUser and the new coin balance is shown in the exchange activity,
 * reached through the submit task.
 */
package com.zentetec.exchange.activity;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.GlobalState;

class UserInfoLoadTask extends AsyncTask<String, Integer, UserInfo> {

	final SubmitExchangeTask submitTask;

	UserInfoLoadTask(SubmitExchangeTask submitTask){
		this.submitTask = submitTask;
	}

	@Override
	protected UserInfo doInBackground(String... strings) {
		return loadUserInfo(strings);
	}

	@Override
	protected void onPostExecute(UserInfo result) {

		showUserInfo(result);
	}

	protected UserInfo loadUserInfo(String... params) {
		return ApiClient.getPersonalInfo();
	}

	protected void showUserInfo(UserInfo result) {
		// A null result leaves both the current user and the shown balance unchanged.
		if (result != null) {
			GlobalState.currentUser = result;
			submitTask.activity.balanceText.setText(GlobalState.currentUser.getACoins()+"");
		}
	}
}
