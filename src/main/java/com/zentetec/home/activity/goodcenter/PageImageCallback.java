/*
 * Puts a downloaded image into its pager page on the detail screen. A null bitmap leaves that
 * page's image view as it was inflated.
 */
package com.zentetec.home.activity.goodcenter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zentetec.tools.ImageLoader;

class PageImageCallback implements ImageLoader.ImageCallback 
{
	final IntroduceActivity activity ;
	PageImageCallback ( final IntroduceActivity activity )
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
