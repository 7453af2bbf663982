/*
 * Opens the activity's shared dialog on a long press and returns true, so the press is consumed
 * and no ordinary click follows.
 */
package com.mz.cn.dj;

import android.view.View;

class CodeActivityLongClickListener implements View.OnLongClickListener {
    final CodeActivity activity;

    CodeActivityLongClickListener(CodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.dialog.show();
        return true;
    }
}
