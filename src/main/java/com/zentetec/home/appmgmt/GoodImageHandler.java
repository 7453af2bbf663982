/*
 * Sets a loaded bitmap on a good list row's icon only while the ImageView's tag still equals the
 * app title, so a recycled row keeps the image of the app it now shows.
 */
package com.zentetec.home.appmgmt;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zentetec.home.model.AppCard;

class GoodImageHandler extends Handler {
    @Override
    public void handleMessage(final Message message) {
        final AppCard config = (AppCard) message.getData().getSerializable("config");
        final ImageView image = config.getImageView();
        if ((image != null) && image.getTag().equals(config.getAppInfo().getTitle())) {
            image.setImageBitmap((Bitmap) message.obj);
        }
    }
}
