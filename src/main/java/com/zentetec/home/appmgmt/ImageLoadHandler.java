/*
 * Applies the bitmap in msg.obj to the AppCard's ImageView only when the view's tag still equals
 * the app's title, so a recycled row now showing another app keeps its own icon.
 */
package com.zentetec.home.appmgmt;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zentetec.home.model.AppCard;

class ImageLoadHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		AppCard appCard = (AppCard) msg.getData().getSerializable("config");
		ImageView imageView = appCard.getImageView();
		if (imageView != null
				&& imageView.getTag().equals(appCard.getAppInfo().getTitle()))
			imageView.setImageBitmap((Bitmap) msg.obj);
	}

}
