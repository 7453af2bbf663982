/*
 * Sets the bitmap carried in msg.obj on the ImageView named by the message's serialized
 * ImageRequest. The view's tag must still equal the request's title, so a view whose tag has since
 * changed to another item keeps its current image.
 */
package com.mz.cn.getjifen.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.mz.cn.tools.ImageRequest;

class ImageLoadHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        ImageRequest request = (ImageRequest) data.getSerializable("config");
        ImageView target = request.getTarget();
        if (target != null) {
            if(target.getTag().equals(request.getRequest().getTitle())){
                 target.setImageBitmap((Bitmap) msg.obj);
            }
        }

    }

}
