/*
 * Delivers a loaded bitmap to the ImageLoader's listener on the thread that owns this handler.
 */
package com.mz.cn.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {
	final ImageLoader loader;

	ImageHandler(ImageLoader loader) {
		super();
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ImageLoader.MSG_IMAGE_LOADED) {
			Bitmap bitmap = (Bitmap) msg.obj;
			// The view, listener and URL are read from the loader when the message arrives, not
			// when it was sent, so a later load() call on the same loader changes where the bitmap
			// goes.
			loader.listener.onImageLoaded(loader.imageView, bitmap, loader.imageUrl);
		}
	}
}
