/*
 * Downloads one image for an ImageLoader, decodes it and hands the bitmap to the loader's handler
 * as MSG_IMAGE_LOADED. It then caches the bitmap in memory as a soft reference and on disk as a
 * JPEG named by cacheKey. Any exception is printed and the remaining steps are skipped.
 */
package com.mz.cn.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

class ImageDownloadThread extends Thread {
	final ImageLoader loader;

	ImageDownloadThread(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			InputStream is = new URL(loader.imageUrl).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();

			// The handler is notified before either cache is written, so the UI gets the image
			// without waiting for the file write.
			Message msg = new Message();
			msg.what = ImageLoader.MSG_IMAGE_LOADED;
			msg.obj = bitmap;
			loader.handler.sendMessage(msg);

			ImageLoader.memoryCache.put(loader.cacheKey, new SoftReference<Bitmap>(bitmap));

			File file = new File(loader.cacheDir, loader.cacheKey);
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
