package com.zentetec.home.appmgmt;

import android.view.MotionEvent;
import android.view.View;

/* Ignores touches on the list's state text and lets them pass through.*/
class NoopTouchListener implements View.OnTouchListener {

    final GoodListAdapter adapter;

    NoopTouchListener(final GoodListAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }
}
