/*
 * Worker thread for one ImageLoader request. It downloads the image at the loader's url and posts
 * it to the loader's handler. It then caches it in memory and as a PNG in the external cache
 * folder, keyed by the URL's last path segment, which is where ImageLoader.loadFromDisk looks next
 * time.
 */
package com.zentetec.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

class ImageDownloadThread extends Thread {
	final ImageLoader outer;
	
	ImageDownloadThread(ImageLoader loader)
	{
		outer = loader;
	}
	
	
	@Override
	public void run()
	{
		try {
			InputStream is = new URL(outer.url).openStream();  
			BitmapFactory.Options op = new BitmapFactory.Options();
			// 640 KB scratch buffer for the decoder.
			op.inTempStorage = new byte[640*1024];  

			Bitmap bm = BitmapFactory.decodeStream(is, new Rect(0, 0, 0, 0), op);  
			
			Message msg = new Message();
			msg.what = ImageLoader.MSG_LOADED;
			msg.obj = bm;
			// The bitmap is delivered before caching, so a failure while writing the file does not
			// stop it from being displayed.
			outer.handler.sendMessage(msg);
			// add to cache...
			 String[] paths = outer.url.split("/");
			 String fileName = paths[paths.length - 1];
			 
			 ImageLoader.memoryCache.put(fileName, new SoftReference<Bitmap>(bm));
			 
			 // write to disk
			 File pic = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.51money/cache/" + fileName);
			 pic.createNewFile();
				
			 FileOutputStream fos = new FileOutputStream(pic);
			 // Stored as PNG at quality 100; PNG is lossless, so the quality value has no effect.
			 bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			 fos.close();
			 
			
		} catch (Exception e) {
			e.printStackTrace();
		}
}
}
