/*
 * Reloads the user's personal info while the center's progress dialog is up, then stores it in
 * GlobalState.currentUser and updates the center's static level label. Code 1 shows the dialog
 * before the call, and code 2 dismisses it after.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.AsyncTask;

import com.zentetec.HomeActivity;
import com.zentetec.api.ApiClient;
import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.GlobalState;

class UserInfoTask extends AsyncTask<String,Void,UserInfo>
{
	final SpreadCenter center;
	
	UserInfoTask(SpreadCenter center)
	{
		this.center=center;
	}
	
	@Override
	protected UserInfo doInBackground(String... params)
	{
		return loadUserInfo(params);
	}
	
	protected UserInfo loadUserInfo(String... params)
	{
		return ApiClient.getPersonalInfo();
	}
	
	@Override
	protected void onPostExecute(UserInfo userInfo)
	{
		applyUserInfo(userInfo);
	}
	
	protected void applyUserInfo(UserInfo userInfo)
	{
		center.handler.sendEmptyMessage(2);
		// A null result keeps the previous currentUser and label. Otherwise the label picks one of
		// two texts by isRegistered, and code 1 then goes to HomeActivity's handler.
		if (userInfo!=null) {
			GlobalState.currentUser=userInfo;
			if (GlobalState.currentUser.isRegistered())
				SpreadCenter.levelView.setText("vip推广");
			else
				SpreadCenter.levelView.setText("普通推广");
			HomeActivity.handler.sendEmptyMessage(1);
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		center.handler.sendEmptyMessage(1);
	}
}
