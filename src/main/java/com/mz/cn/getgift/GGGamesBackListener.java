/*
 * Click listener for the back button that finishes the GGGamesActivity passed to its constructor.
 */
package com.mz.cn.getgift;

import android.view.View;

class GGGamesBackListener implements View.OnClickListener {
    final GGGamesActivity activity;

    GGGamesBackListener(GGGamesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
