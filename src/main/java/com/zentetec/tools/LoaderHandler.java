/*
 * Handler bound to one ImageLoader; it forwards each loaded bitmap to that loader's callback
 * together with the loader's current view and url.
 */
package com.zentetec.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler {
	final ImageLoader outer;
	LoaderHandler(ImageLoader loader)
	{
		outer = loader;
	}
	
	
	 @Override
		public void handleMessage(Message msg) {
		 // Other message codes are ignored.
		 if (msg.what == ImageLoader.MSG_LOADED){
			 Bitmap bitmap = (Bitmap)msg.obj;
			 outer.callback.onImageLoaded(outer.imageView,bitmap,outer.url);
		 }
		 
		 
	 }
}
