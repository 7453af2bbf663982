/*
 * Touch handler for the state label of a sold-out task row; returning true consumes every touch,
 * so the label never reacts.
 */
package com.mz.cn.getjifen.adapter;

import android.view.MotionEvent;
import android.view.View;

class FinishedTouchListener implements View.OnTouchListener {
    final TaskListAdapter adapter;

    FinishedTouchListener(TaskListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
