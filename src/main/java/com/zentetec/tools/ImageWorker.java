/*
 * Endless polling loop that takes image requests from ImageQueue.loadQueue and resolves each
 * through the in-memory bitmap map, then the cache file, then the network, saving downloads to
 * both caches. The app info's title serves as the image URL, and its last path segment as the
 * cache key. Every request that has a title produces one reply carrying the card in its data
 * bundle under "config" and the bitmap, or null, in obj.
 */
package com.zentetec.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zentetec.home.model.AppCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

class ImageWorker implements Runnable {
	private final Handler replyHandler;
	
	ImageWorker(Handler handler){
		replyHandler = handler;
	}
	
	@Override
	public void run() {
		while (true) {
			// The loop spins without sleeping while the queue is empty or paused.
			if (ImageQueue.loading == false && !ImageQueue.paused && !ImageQueue.loadQueue.isEmpty()){
				AppCard config;
				// the UI thread adds to the queue while this thread takes from it
				synchronized (ImageQueue.loadQueue) {
					config = ImageQueue.loadQueue.remove(0);
				}
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putSerializable("config", config);
				msg.setData(data);
				
				String[] paths = null;
				
				try {
					paths = config.getAppInfo().getTitle()
							.split("/");
				} catch (Exception e) {
					// A null title lands here, and the request is dropped without a reply.
					paths = null;
				}
				
				if (paths != null) {
					String name = paths[paths.length - 1];
					// Keys map straight to bitmaps, with no soft references, so entries stay until
					// removed.
					if (ImageQueue.bitmapCache.containsKey(name)) {
						Bitmap bitmap = ImageQueue.bitmapCache.get(name);
						if (bitmap != null) {
							msg.obj = bitmap;
							ImageQueue.loading = false;
						}
					} else {
						File pic = new File("/mnt/sdcard/Android/data/com.51money/cache/" + name);
						// A file that fails to decode leaves obj null, and nothing is cached.
						if (pic.exists()) {
							Bitmap bm = BitmapFactory.decodeFile(pic
									.getAbsolutePath());
							if (bm != null) {
								msg.obj = bm;
								ImageQueue.bitmapCache.put(name, bm);
								ImageQueue.loading = false;
							}
						} else {
							try {
								InputStream is = new URL(config.getAppInfo().getTitle())
										.openStream();
								BitmapFactory.Options op = new BitmapFactory.Options();
								op.inTempStorage = new byte[640 * 1024];	

								Bitmap bm = BitmapFactory.decodeStream(is,
										new Rect(0, 0, 0, 0), op);
								is.close();
								if (bm != null) {
									msg.obj = bm;									 
									ImageQueue.bitmapCache.put(name, bm);
									
									// Downloads are saved as PNG under the same name, so once the
									// map is empty again the next request for that name takes the
									// disk branch.
									pic = new File("/mnt/sdcard/Android/data/com.51money/cache/" + name);
									pic.createNewFile();
									FileOutputStream fos = new FileOutputStream(pic); 
									bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
									fos.close();
									ImageQueue.loading = false;
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
					// handle message back...
					replyHandler.sendMessage(msg);	

				}
				
				
			}
		}
		
	}

}
