/*
 * Loads one image for an ImageView in three tiers: a static soft-reference memory cache, then a
 * file in the external cache folder, then a network download on ImageDownloadThread. Every path
 * ends in a MSG_LOADED message, and LoaderHandler passes its bitmap to the callback. The request
 * fields belong to the instance, so a second load on the same loader before delivery replaces the
 * view, url and callback that the handler reads.
 */
package com.zentetec.tools;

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
	final static int MSG_LOADED = 0x01;
	
	/**
	 * Shared by all loaders and keyed by file name; soft references let the VM reclaim bitmaps
	 * under memory pressure, leaving entries whose get() returns null.
	 */
	static HashMap<String, SoftReference<Bitmap>> memoryCache = null;
	Handler handler = null;
	String url;
	private String fileName;
	private File cacheDir;
	ImageCallback callback;
	ImageView imageView;
	
	   public interface ImageCallback {
		   public void onImageLoaded(ImageView target,Bitmap img,String address);
	   }
	
	public ImageLoader(){
		if (memoryCache == null)
			memoryCache = new HashMap<String, SoftReference<Bitmap>>();
		
		 cacheDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.51money/cache/");
		 if (!cacheDir.exists())
			 cacheDir.mkdirs();
		 // A Handler made with this constructor binds to the constructing thread's looper, so
		 // callbacks run on that thread.
		 handler = new LoaderHandler(this);
	}
	
	public void load(ImageView target,String url,ImageCallback c){
		callback = c;
		imageView = target;
		this.url = url;
		// the last path segment is the file name
		String [] paths = url.split("/");
		fileName = paths[paths.length - 1];
				
		// A key whose bitmap has been reclaimed falls through to the disk lookup.
		if ( memoryCache.containsKey(fileName)){
			SoftReference<Bitmap> map = memoryCache.get(fileName);
			Bitmap pic = map.get();
			if (pic != null)
			{
				Message msg = new Message();
				msg.what = MSG_LOADED;
				msg.obj = pic;
				handler.sendMessage(msg);	
			}
			else{
				loadFromDisk();
			}
		}
		else	
			loadFromDisk();
	}
	
	private void startDownload ()
	{
		new ImageDownloadThread(this).start();
	}
	
	/**
	 * Scans the cache folder for an exact file-name match; if listFiles returns null the exception
	 * is swallowed and the image is downloaded instead. A file that is found is decoded, cached in
	 * memory and delivered.
	 */
	private void loadFromDisk(){
		File[] list = cacheDir.listFiles();
		
		File result = null;
		
		try {
			if (list.length > 0)
			{
				for (File f : list){
					if (fileName.equals(f.getName())){
						result = f;
						break;
					}
				}
			}
		}
		catch(Exception e){
			
		}
		
		if (result == null){
			startDownload();
		}
		else{
			Message msg = new Message();
			msg.what = MSG_LOADED;
			Bitmap bm = BitmapFactory.decodeFile(result.getAbsolutePath());
			msg.obj = bm;
			memoryCache.put(fileName, new SoftReference<Bitmap>(bm));
			handler.sendMessage(msg);
		}
	}
}
