/*
 * Click handler that closes the given ActActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.mz.cn.dj;

import android.view.View;

class ActFinishListener implements View.OnClickListener {
    final ActActivity activity;

    ActFinishListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
