/*
 * Click handler that finishes the IncomeRecordIOSActivity it was built with, whichever view was
 * clicked.
 */
package com.zentetec.personal.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final IncomeRecordIOSActivity activity;

    CloseClickListener(IncomeRecordIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
