/*
 * Loads an image for an ImageView from a URL, trying a static in-memory cache of soft references,
 * then a cache directory on external storage, then ImageDownloadThread. Every result reaches the
 * caller through ImageHandler with MSG_IMAGE_LOADED. Each instance remembers only its latest
 * load() request, so reusing one loader for several views sends results to the last view. The
 * no-arg Handler binds to the creating thread's looper, so construct the loader on the UI thread.
 */
package com.mz.cn.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader {
	/**
	 * This cache is shared by every ImageLoader. Soft references let the system reclaim bitmaps
	 * under memory pressure.
	 */
	static HashMap<String, SoftReference<Bitmap>> memoryCache = null;
	ImageLoadListener listener;
	ImageView imageView;
	String imageUrl;

	public static interface ImageLoadListener {
		void onImageLoaded(ImageView imageview, Bitmap bitmap, String url);
	}

	static final int MSG_IMAGE_LOADED = 1;

	Handler handler = null;

	String cacheKey;
	File cacheDir;
	/**
	 * When false, a memory-cache miss goes straight to download and skips the disk lookup.
	 */
	private boolean loadFromDiskFirst = true;

	public ImageLoader(boolean loadFromDisk) {
		this.loadFromDiskFirst = loadFromDisk;
		if (memoryCache == null) {
			memoryCache = new HashMap<String, SoftReference<Bitmap>>();
		}

		cacheDir = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/Android/data/com.tiantian/cache/");
		if (!cacheDir.exists())
			cacheDir.mkdirs();

		handler = new ImageHandler(this);
	}

	public void load(ImageView view, String url, ImageLoadListener l) {
		listener = l;
		imageView = view;
		imageUrl = url;
		// The memory-cache key and the disk file name are the same string: the Md5Util.md5 hash of
		// the URL followed by ".jpg".
		cacheKey = Md5Util.md5(url) + ".jpg";
		// 从soft hash map中获取url的cache。
		if (memoryCache.containsKey(cacheKey)) {
			// The key can still be present after the garbage collector clears the bitmap; that
			// case falls back to disk.
			Bitmap bitmap = memoryCache.get(cacheKey).get();
			if (bitmap != null) {
				Message msg = new Message();
				msg.what = MSG_IMAGE_LOADED;
				msg.obj = bitmap;
				handler.sendMessage(msg);
			} else {
				loadFromDisk();
			}
		} else {
			// 需要先从本地获取
			if (loadFromDiskFirst) {
				loadFromDisk();
			} else {
				downloadImage();
			}
		}
	}

	private void downloadImage() {
		new ImageDownloadThread(this).start();
	}

	private void loadFromDisk() {
		// listFiles returns null if the directory cannot be read. The resulting exception is
		// caught, file stays null, and the image is downloaded instead.
		File[] files = cacheDir.listFiles();
		File file = null;
		try {
			if (files.length > 0) {
				for (File f : files) {
					if (cacheKey.equals(f.getName())) {
						file = f;
						break;
					}
				}
			}
		} catch (Exception ex) {
		}

		if (file != null) {
			Message msg = new Message();
			msg.what = MSG_IMAGE_LOADED;
			// The decode runs on the calling thread. A file that fails to decode sends a null
			// bitmap and caches a reference to null.
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			msg.obj = bitmap;
			memoryCache.put(cacheKey, new SoftReference<Bitmap>(bitmap));
			handler.sendMessage(msg);
		} else {
			downloadImage();
		}
	}

}
