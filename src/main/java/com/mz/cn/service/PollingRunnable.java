/*
 * Worker loop of MoneyService. Every 5 seconds while running is true it starts a foreground check:
 * ForegroundAppTask on a new cached thread pool below SDK level 20, and ExperienceTask otherwise.
 */
package com.mz.cn.service;

import android.os.Build;

import java.util.concurrent.Executors;

class PollingRunnable implements Runnable {
	final MoneyService service;

	PollingRunnable(MoneyService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (service.running) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Build.VERSION.SDK holds the API level as a string, so it is parsed before comparing.
			if (Integer.valueOf(Build.VERSION.SDK) < 20) {
				new ForegroundAppTask(this).executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
			} else {
				new ExperienceTask(this).execute(new String[0]);
			}
		}
	}
}
