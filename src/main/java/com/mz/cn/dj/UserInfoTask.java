/*
 * Loads promotion info in the background, then on the main thread stores it on GiftDetailActivity
 * and the app singleton. It sets AppConfig.isPaused from the info's stop-recharge flag and shows
 * the VIP level with a matching icon.
 */
package com.mz.cn.dj;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.tools.AppConfig;

class UserInfoTask extends AsyncTask<Void, Void, PointsInfo> {
    final GiftDetailActivity activity;

    UserInfoTask(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected PointsInfo doInBackground(Void... params) {
        return loadUserInfo(params);
    }

    @Override
    protected void onPostExecute(PointsInfo result) {
        applyUserInfo(result);

    }

    protected PointsInfo loadUserInfo(Void... params) {
        return ServerApi.getPromotionInfo();
    }

    protected void applyUserInfo(PointsInfo result) {
        // The result is stored even when it is null; setProfile receives it before any check.
        activity.service = result;

        VelmeRoApp.getInstance().setProfile(activity.service);

        // isPaused is false only when getStopRecharge returns 0. Any other value, or an exception
        // such as one from a null result, sets it true, and the exception path returns before the
        // VIP label is touched.
        try {
            if (activity.service.getStopRecharge() == 0) {
                AppConfig.isPaused = false;

            } else {
                AppConfig.isPaused = true;
            }
        } catch (Exception e) {
            AppConfig.isPaused = true;
            return;
        }

        // Level 0 is always given the plain label. Levels 1 and 2 change the label only when
        // getVipState is 1, and any other value leaves the current label and icon unchanged.
        switch (activity.service.getVip()) {
            case 0:
                activity.vipText.setText("普通用户");
                activity.vipText.setCompoundDrawables(activity.noVipIcon, null, null, null);

                break;
            case 1:
                if (activity.service.getVipState() == 1) {
                    activity.vipText.setText("白银会员");
                    activity.vipText.setCompoundDrawables(activity.silverVipIcon, null, null, null);
                }
                break;
            case 2:
                if (activity.service.getVipState() == 1) {
                    activity.vipText.setText("黄金会员");
                    activity.vipText.setCompoundDrawables(activity.goldVipIcon, null, null, null);
                }
                break;
        }
    }
}
