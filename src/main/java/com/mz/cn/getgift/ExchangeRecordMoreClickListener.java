/*
 * Handles taps on the list footer: while more pages remain, it starts an ExchangeRecordMoreTask
 * for the activity's current page and advances page; otherwise it shows a toast.
 */
package com.mz.cn.getgift;

import android.view.View;
import android.widget.Toast;

class ExchangeRecordMoreClickListener implements View.OnClickListener {
    final ExchangeRecordActivity activity;

    ExchangeRecordMoreClickListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.hasMore) {
            (new ExchangeRecordMoreTask(this)).execute(new Integer[]{activity.page++});
        } else {
            Toast.makeText(activity, "没有更多", Toast.LENGTH_SHORT).show();
        }
    }
}
