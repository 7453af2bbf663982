/*
 * Runs one TopAppCheckTask on its own thread pool and drives the main looper until the task has
 * finished.
 */
package com.zentetec.service;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Executors;

/** Test helper: one 5-second round of MoneyService's TaskPoller, run at once instead of after Thread.sleep(5000). */
public class Poll {

	public static void tick(MoneyService service) throws Exception {
		TopAppCheckTask check = new TopAppCheckTask(new TaskPoller(service));
		check.executeOnExecutor(Executors.newCachedThreadPool(), new String[] {});
		// At least 20 rounds, each 20 ms of sleep plus 250 ms of looper time, so posted results
		// land; at most 400 rounds, about 8 s of sleep.
		for (int i = 0; i < 400 && (i < 20 || check.getStatus() != AsyncTask.Status.FINISHED); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		}
	}
}
