/*
 * Receives finished icon loads and sets the bitmap only when it is non-null and the view's tag
 * still equals the loaded URL, so a recycled row never shows another item's icon.
 */
package com.mz.cn.getgift.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mz.cn.tools.ImageLoader;

/**
 * 图片加载结束回调
 */
class ImageLoadCallback implements ImageLoader.ImageLoadListener {
	
	final GiftItemAdapter adapter;
	
	ImageLoadCallback(GiftItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView imageView, Bitmap bitmap, String url) {
		// 解决图片串行的问题
		if (url.equals(imageView.getTag())) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

}
