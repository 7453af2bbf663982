/*
 * Swallows every touch on the task center's mask view and shows a short toast asking the user to
 * tap normally, or no points are credited.
 */
package com.zentetec.home.activity.moretask;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class MaskTouchListener implements View.OnTouchListener {
    final TaskCenter taskCenter;

    MaskTouchListener(TaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Toast.makeText(taskCenter, "请正常执行点击操作,否则无法正常获取积分", Toast.LENGTH_SHORT).show();
        // Returning true consumes the event, so the touch is not passed on.
        return true;
    }
}
