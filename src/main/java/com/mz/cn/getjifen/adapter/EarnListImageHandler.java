/*
 * Runs on its Looper's thread. It takes an ImageRequest from the "config" bundle entry and a
 * Bitmap from msg.obj.
 */
package com.mz.cn.getjifen.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.mz.cn.tools.ImageRequest;

class EarnListImageHandler extends Handler {
    @Override
	public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        ImageRequest imageReq = (ImageRequest) data.getSerializable("config");
        ImageView iv = imageReq.getTarget();

        // The tag check skips views recycled for another row. The bitmap is set only when the
        // ImageView's tag still equals the request's title.
        if (iv != null && imageReq != null && iv.getTag() != null && iv.getTag().equals(imageReq.getRequest().getTitle())) {
            iv.setImageBitmap((Bitmap) msg.obj);
        }
    }
}
