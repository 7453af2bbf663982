/*
 * Touch handler for rows whose daily limit is 0; returning true consumes every touch on the state
 * label.
 */
package com.mz.cn.getjifen.adapter;

import android.view.MotionEvent;
import android.view.View;

class UnlimitedTouchListener implements View.OnTouchListener {
    final TaskListAdapter adapter;

    UnlimitedTouchListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
