/*
 * Static queues feeding two background loops. enqueueThread hands threads to a ThreadRunner that
 * starts them as slots allow, and enqueueLoad hands image requests to an ImageWorker that replies
 * through a Handler. Each loop thread is created once, on first use, and never replaced.
 */
package com.zentetec.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.zentetec.home.model.AppCard;
import com.zentetec.home.model.AppInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageQueue {
	
	private static String cachePath;
	private static File  cacheFolder;
	
	public static int firstVisible;
	public static int visibleEnd;
	
	static HashMap<String, Bitmap> bitmapCache = null;
	// this queue is for thread which controlled by max limit,avoiding from too much threads.
	public static ArrayList<Thread> threadQueue = new ArrayList<Thread>();
	
	/**
	 * Pending image requests, guarded by synchronizing on the list itself, as ImageWorker does
	 * when it takes from it.
	 */
	public static ArrayList<AppCard> loadQueue = new ArrayList<AppCard>();
	//for indicating the status of image loader began to work or not,
	static boolean loading = false;
	
	private static Thread starterThread = null;
	private static Thread loaderThread = null;
	
	public static void enqueueThread(Thread th){
		threadQueue.add(th);
		if (starterThread == null){
			starterThread = new Thread(new ThreadRunner());
			starterThread.start();
		}
	}
	
	/**
	 * Checked by ImageWorker before it takes a request; while it is true, requests wait in
	 * loadQueue.
	 */
	public static boolean  paused = false;
	
	public static void enqueueLoad(AppInfo2 app , ImageView target,Handler handler){
		synchronized (loadQueue) {
			// A request is skipped when an equal card, built from the app alone, is already
			// waiting.
			if (!loadQueue.contains(new AppCard(app)))
				loadQueue.add(new AppCard(app, target));
		}
		
		 if (bitmapCache == null)
			 bitmapCache = new HashMap<String, Bitmap>();
		
		 cacheFolder = new File("/mnt/sdcard/Android/data/com.51money/cache/");
		 if (!cacheFolder.exists())
		 	cacheFolder.mkdirs();
		
		// Only the first call starts the worker, so only the handler passed on that call receives
		// replies.
		if (loaderThread == null){
			loaderThread = new Thread(new ImageWorker(handler));
			loaderThread.start();			
		}
	}
}
