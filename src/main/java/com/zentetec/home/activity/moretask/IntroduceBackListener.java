/*
 * Click listener that finishes whichever activity it was built with, closing that screen from any
 * view it is attached to.
 */
package com.zentetec.home.activity.moretask;

import android.app.Activity;
import android.view.View;

class IntroduceBackListener implements View.OnClickListener {
    final Activity activity;

    IntroduceBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
