/*
 * Click listener that closes the ExchangeRecordActivity it was built with by calling finish on it.
 */
package com.mz.cn.getgift;

import android.view.View;

class ExchangeRecordBackListener implements View.OnClickListener {
    final ExchangeRecordActivity activity;

    ExchangeRecordBackListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
