/*
 * Receives a chosen prop as a broadcast and copies its id, name and icon into GiftDetailActivity.
 * It shows the name in selectPropName and loads the icon into selectPropIco through the app's
 * image loader.
 */
package com.mz.cn.dj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mz.cn.app.VelmeRoApp;

class GiftDetailPropReceiver extends BroadcastReceiver {
    final GiftDetailActivity activity;

    GiftDetailPropReceiver(GiftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing propid extra yields 0; missing name or icon extras yield null.
        activity.propId = intent.getIntExtra("propid", 0);
        activity.propName = intent.getStringExtra("propName");
        activity.propIco = intent.getStringExtra("propIco");
        activity.selectPropName.setText(intent.getStringExtra("propName"));
        VelmeRoApp.getInstance().getImageLoader().
                displayImage(intent.getStringExtra("propIco"), activity.selectPropIco);
    }
}
