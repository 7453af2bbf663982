/*
 * Hosts the polling as a bound service. onCreate starts a worker thread running TaskPoller. onBind
 * stores the ActivityManager in a static field the check tasks read and returns a binder that
 * hands out the service. onDestroy clears running, so the poll loop ends after its current sleep.
 */
package com.zentetec.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.zentetec.home.model.AppInfo2;

public class MoneyService extends Service{
	
	public static ActivityManager activityManager = null;

	/**
	 * volatile so that the worker thread sees the write made in onDestroy.
	 */
	volatile boolean running = true;
	static AppInfo2 currentTask = null;
	String hintText = "请稍等...";
	/**
	 * Built while the service is constructed on the main thread, so its Toasts run on the main
	 * looper.
	 */
	Handler handler = new MessageHandler(this);
	Thread worker = new Thread(new TaskPoller(this));
	
	
	public class ServiceBinder extends Binder{
		public MoneyService getService(){
			return MoneyService.this;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		return new ServiceBinder();
	}
	
	@Override
	public void onDestroy(){
		running = false;
		super.onDestroy();
		
	}
	
	@Override
	public void onCreate(){
		worker.start();
		super.onCreate();
	}	
}
