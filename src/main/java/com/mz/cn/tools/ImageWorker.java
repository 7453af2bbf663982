/*
 * Endless loop that takes the oldest ImageRequest when dispatching and pausing are both off. It
 * looks for the bitmap in bitmapCache, then in the sdcard cache folder, then on the network, and
 * posts the result to the handler given at creation. The cache key is the last "/"-separated
 * segment of the request's title, so "a/b/c.png" is stored as "c.png". Network results are written
 * to both caches as PNG.
 */
package com.mz.cn.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

class ImageWorker implements Runnable {

	private final Handler handler;

	ImageWorker(Handler handler) {
		this.handler = handler;
	}

	public void run() {
		while (true) {
			if (ImageCacheManager.isDispatching != true
					&& ImageCacheManager.paused != true
					&& ImageCacheManager.imageTasks.isEmpty() != true) {
				// The request is removed before it is processed, so a failed load is not retried
				// unless loadImage queues it again.
				ImageRequest request = ImageCacheManager.imageTasks.get(0);
				ImageCacheManager.imageTasks.remove(0);

				Message msg = new Message();
				Bundle data = new Bundle();
				data.putSerializable("config", request);
				msg.setData(data);
				String[] arr = null;
				try {
					arr = request.getRequest().getTitle().split("/");

				} catch (Exception e) {
				}
				Bitmap bitmap = null;
				if (arr != null) {
					int length = arr.length;
					// 如果缓存中有数据
					if (ImageCacheManager.bitmapCache
							.containsKey(arr[length - 1])) {
						bitmap = ImageCacheManager.bitmapCache
								.get(arr[length - 1]);

						if (bitmap != null) {
							msg.obj = bitmap;
							ImageCacheManager.isDispatching = false;

						}
						// 如果SDCARD有数据
					} else {
						File file = new File(
								"/mnt/sdcard/Android/data/com.sampleapp/cache/"
										+ arr[length - 1]);

						if (file.exists()) {
							bitmap = BitmapFactory.decodeFile(file
									.getAbsolutePath());

							if (bitmap != null) {

								msg.obj = bitmap;
								ImageCacheManager.bitmapCache.put(arr[length
										- 1], bitmap);
								ImageCacheManager.isDispatching = false;

							}

						} else {

							// 重新加载数据
							try {
								InputStream is = new java.net.URL(request
										.getRequest().getTitle()).openStream();

								BitmapFactory.Options options = new BitmapFactory.Options();
								// Gives the decoder a 640 KB temporary buffer; the zero Rect is
								// passed as the outPadding argument.
								options.inTempStorage = new byte[640 * 1024];

								bitmap = BitmapFactory.decodeStream(is,
										new Rect(0, 0, 0, 0), options);
								is.close();

								if (bitmap != null) {
									msg.obj = bitmap;
									ImageCacheManager.bitmapCache.put(
											arr[length - 1], bitmap);
									// 保存到SD卡

									// 创建BitMap存储的文件
									File apkFile = new File(
											"/mnt/sdcard/Android/data/com.sampleapp/cache/"
													+ arr[length - 1]);
									apkFile.createNewFile();

									FileOutputStream fos = new FileOutputStream(
											apkFile);
									bitmap.compress(Bitmap.CompressFormat.PNG, 100,
											fos);
									fos.close();

									ImageCacheManager.isDispatching = false;

								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

					}
					// Sent for every request whose title split, even when all three lookups failed
					// and obj is null, so the handler has to cope with a missing bitmap. The
					// request itself always travels in the Bundle under "config".
					handler.sendMessage(msg);

				}
			}
		}

	}
}
