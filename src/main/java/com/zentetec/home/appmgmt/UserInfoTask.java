/*
 * Loads the user's personal info with ApiClient.getPersonalInfo on a background thread. Then, on
 * the UI thread, it stores a non-null result in GlobalState.currentUser and sends what 1 to
 * HomeActivity.handler. A null result changes nothing, and any parameters passed to execute are
 * ignored.
 */
package com.zentetec.home.appmgmt;

import android.os.AsyncTask;

import com.zentetec.HomeActivity;
import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.GlobalState;

class UserInfoTask extends AsyncTask<String, Void, UserInfo> {

    UserInfoTask() {

    }

    @Override
    protected UserInfo doInBackground(final String... params) {
        return loadUserInfo(params);
    }

    @Override
    protected void onPostExecute(final UserInfo result) {
        applyUserInfo(result);
    }

    protected UserInfo loadUserInfo(final String... params) {
        return ApiClient.getPersonalInfo();
    }

    /**
     * Store the loaded user info and notify the home screen.
     */
    protected void applyUserInfo(final UserInfo result) {
        if (result != null) {
            GlobalState.currentUser = result;
            HomeActivity.handler.sendEmptyMessage(1);
        }
    }
}
