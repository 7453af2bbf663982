/*
 * Test helpers that drive MoneyService's foreground check by hand. front sets the task list the
 * shadowed activity manager reports. poll runs one ForegroundAppTask around a PollingRunnable and
 * then advances the main looper by the 5 s between polls. Call front before poll, since poll reads
 * whatever task list is set at that moment.
 */
package com.mz.cn.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.os.Looper;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * MoneyService's poll, one at a time: what PollingRunnable does every 5 s, without the wait. The host says which
 * app is in front through ActivityManager's top task (ForegroundAppTask); /proc, which ExperienceTask reads on
 * newer systems, is the host machine's own and can't stand in.
 */
public class MoneyServicePoll {

	/** The app now in front, as the system would report it. */
	public static void front(String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, pkg + ".MainActivity");
		// The whole task list is replaced by this one task, so only the latest front call counts.
		shadowOf(MoneyService.activityManager).setTasks(Collections.singletonList(task));
	}

	/** One poll, then the 5 s until the next one pass on the main looper. */
	public static void poll(MoneyService service) throws Exception {
		// Each poll runs on a new cached pool; get waits at most 10 s, and a longer poll throws
		// TimeoutException and fails the test.
		new ForegroundAppTask(new PollingRunnable(service))
				.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]).get(10, TimeUnit.SECONDS);
		// Idling for 5 s runs main-looper work posted by the poll within that time, such as toasts
		// and delayed reports.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
	}
}
