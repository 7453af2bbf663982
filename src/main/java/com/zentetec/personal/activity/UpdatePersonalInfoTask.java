/*
 * Sends the edited profile of FixPersonalActivity through ApiClient off the main thread and
 * reports to the activity's handler by code: 1 before the request, 2 on success and 3 on failure.
 * After a success it starts the activity's userInfoTask to reload the profile.
 */
package com.zentetec.personal.activity;

import android.os.AsyncTask;

import com.zentetec.api.ApiClient;

/**
 * Params are the nickname, QQ, mobile number and Alipay account, in that order.
 */
class UpdatePersonalInfoTask extends AsyncTask<String, Void, Boolean> {

	final FixPersonalActivity activity;

	UpdatePersonalInfoTask(FixPersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.handler.sendEmptyMessage(1);
	}

	/**
	 * params must hold at least four entries; fewer throw ArrayIndexOutOfBoundsException before
	 * any request is made.
	 */
	@Override
	protected Boolean doInBackground(String... params) {
		// The first argument of updatePersonalInfo is not sent.
		return ApiClient.updatePersonalInfo("", params[0], params[1], params[2], params[3]);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// On success the profile is loaded again, so GlobalState.currentUser shows the new values.
		if (result) {
			// Code 2 goes out before the reload starts, so the activity hears of success before
			// the refreshed profile arrives.
			activity.handler.sendEmptyMessage(2);
			activity.userInfoTask.execute();
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}
}
