package com.zentetec.home.activity.moretask;

import android.view.View;

class TaskBackListener implements View.OnClickListener {
    final TaskCenter taskCenter;

    TaskBackListener(TaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    @Override
    public void onClick(View v) {
        taskCenter.finish();
    }
}
