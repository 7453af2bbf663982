/*
 * Keeps DjMainActivity.moneyService in step with the binding to MoneyService.
 */
package com.mz.cn.dj;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mz.cn.service.MoneyService;

class DjMainServiceConnection implements ServiceConnection {
    final DjMainActivity activity;

    DjMainServiceConnection(DjMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // On disconnect it calls unbindService on the stored service, passing the activity's
        // serviceConnection.
        activity.moneyService.unbindService(activity.serviceConnection);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast only holds for MoneyService's own LocalBinder, that is, a service running in
        // the same process.
        MoneyService.LocalBinder binder = (MoneyService.LocalBinder) service;
        activity.moneyService = binder.getService();
    }
}
