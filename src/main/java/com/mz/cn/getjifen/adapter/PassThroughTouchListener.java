/*
 * Default touch handler for every row's state label; returning false leaves events unconsumed, so
 * normal view handling goes on.
 */
package com.mz.cn.getjifen.adapter;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final TaskListAdapter adapter;

    PassThroughTouchListener( TaskListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
