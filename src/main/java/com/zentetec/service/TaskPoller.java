/*
 * Runs on the service's worker thread: every 5 seconds while running is true, it launches a new
 * top-app check, TopAppCheckTask above SDK 10 and LegacyTopAppCheckTask otherwise.
 */
package com.zentetec.service;

import android.annotation.SuppressLint;
import android.os.Build;

import java.util.concurrent.Executors;

class TaskPoller implements Runnable {
	final MoneyService service;

	TaskPoller(MoneyService service) {
		this.service = service;
	}

	@SuppressLint("NewApi")
	public void run() {
		while (service.running) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
			if (sdkVersion > 10) {
				// executeOnExecutor needs API 11, hence the version split and the lint
				// suppression; each poll creates a new cached thread pool.
				new TopAppCheckTask(this).executeOnExecutor(
						Executors.newCachedThreadPool(), new String[] {});
			} else {
				new LegacyTopAppCheckTask(this).execute(new String[] {});
			}
		}
	}
}
