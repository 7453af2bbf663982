/*
 * Keeps HomeActivity.moneyService in step with the binding. On connect it casts the binder to
 * MoneyService.ServiceBinder and stores the service it returns. On disconnect it asks that stored
 * service to unbind the activity's connection.
 */
package com.zentetec;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zentetec.service.MoneyService;

class HomeServiceConnection implements ServiceConnection {
	final HomeActivity homeActivity;

	HomeServiceConnection(HomeActivity activity) {
		this.homeActivity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Relies on onServiceConnected having run first; otherwise moneyService is still null
		// here.
		homeActivity.moneyService.unbindService(homeActivity.serviceConnection);
		
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		homeActivity.moneyService = ((MoneyService.ServiceBinder) service).getService();
		
	}
}
