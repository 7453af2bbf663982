/*
 * Coordinates two background queues: image requests consumed by a single ImageWorker thread, and
 * download threads started by a single starter thread as AppConfig.freeDownloadSlots allows. Both
 * threads are created on first use, marked as daemon threads so they don't keep the process alive,
 * and never replaced. ImageWorker fills bitmapCache, keyed by the last path segment of each
 * request's title.
 */
package com.mz.cn.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.mz.cn.model.AppInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageCacheManager {

	public static int firstVisible;
	public static int visibleEnd;

	/** Set while a list flings; no image is loaded then. */
	public static boolean paused = false;
	public static boolean isDispatching = false;

	public static List<ImageRequest> imageTasks = new ArrayList<ImageRequest>();
	public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

	/** Download threads waiting for a free slot (AppConfig.freeDownloadSlots). */
	private static List<Thread> threadQueue = new ArrayList<Thread>();

	private static Thread loaderThread = null;
	private static Thread starterThread = null;

	/**
	 * Adds a request unless contains() finds one equal to a request built from the item alone,
	 * then makes sure the sdcard cache folder exists. Only the first call's handler is ever used,
	 * because the worker is created once.
	 */
	public static void loadImage(AppInfo2 item, ImageView iv, Handler handler) {
		synchronized (imageTasks) {
			if (!imageTasks.contains(new ImageRequest(item))) {
				imageTasks.add(new ImageRequest(item, iv));
			}
		}
		File cacheFolder = new File("/mnt/sdcard/Android/data/com.sampleapp/cache/");
		if (!cacheFolder.exists()) {
			cacheFolder.mkdirs();
		}
		if (loaderThread == null) {
			loaderThread = new Thread(new ImageWorker(handler));
			loaderThread.setDaemon(true);
			loaderThread.start();
		}
	}

	public static void addDownloadThread(Thread thread) {
		synchronized (threadQueue) {
			threadQueue.add(thread);
		}
		if (starterThread == null) {
			starterThread = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						synchronized (threadQueue) {
							// Each 200 ms pass starts at most one queued thread and takes a slot.
							// With 3 slots and 5 queued threads, three start over about 0.6 s and
							// the other two wait while the count is zero.
							if (AppConfig.freeDownloadSlots > 0 && !threadQueue.isEmpty()) {
								threadQueue.remove(0).start();
								AppConfig.freeDownloadSlots--;
							}
						}
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							// An interrupt ends the starter loop, but starterThread stays
							// non-null, so no new starter is created after that.
							return;
						}
					}
				}
			});
			starterThread.setDaemon(true);
			starterThread.start();
		}
	}
}
