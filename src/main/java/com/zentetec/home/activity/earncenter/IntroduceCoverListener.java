/*
 * Image callback for the cover on IntroduceActivity; it sets the bitmap when one arrives and
 * leaves the view unchanged when loading yields null.
 */
package com.zentetec.home.activity.earncenter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zentetec.tools.ImageLoader;

class IntroduceCoverListener
  implements ImageLoader.ImageCallback
{
  final IntroduceActivity activity;

  IntroduceCoverListener(IntroduceActivity activity)
  {
    this.activity = activity;
  }

  public void onImageLoaded(ImageView imageView, Bitmap bitmap, String internalUrl) {
    if (bitmap == null) return;
    imageView.setImageBitmap(bitmap);
  }
}
