/*
 * Sets the detail screen's cover image once ImageLoader delivers it. A null bitmap leaves the
 * image view unchanged.
 */
package com.zentetec.home.activity.goodcenter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zentetec.tools.ImageLoader;

class CoverImageCallback implements ImageLoader.ImageCallback 
{
	final IntroduceActivity activity ;
	CoverImageCallback ( final IntroduceActivity activity )
	{
		this.activity = activity ;
	}
	
	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, String url) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
