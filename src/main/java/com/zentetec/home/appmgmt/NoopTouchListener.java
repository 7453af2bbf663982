/*
 * Returns false for every touch, which tells Android the event was not consumed, so the state
 * text's normal touch handling still runs.
 */
package com.zentetec.home.appmgmt;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zentetec.home.model.AppInfo2;

/* Ignores touches on the list's state text and lets them pass through.*/
class NoopTouchListener implements View.OnTouchListener {

    final ArrayAdapter<AppInfo2> adapter;

    NoopTouchListener(final ArrayAdapter<AppInfo2> adapter) {
        this.adapter = adapter;
    }

    public boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }
}
