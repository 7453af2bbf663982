package com.zentetec.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class LoaderHandler extends Handler {
	final ImageLoader outer;
	LoaderHandler(ImageLoader i)
	{
		outer = i;
	}
	
	
	 @Override
		public void handleMessage(Message msg) {
		 if (msg.what == 1){
			 Bitmap db = (Bitmap)msg.obj;
			 outer.callback.onImageLoaded(outer.imageView,db,outer.url);
		 }
		 
		 
	 }
}
