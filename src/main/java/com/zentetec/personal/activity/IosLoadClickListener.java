/*
 * Starts a new IosCaptainRecordTask with argument 1 on every click, because an AsyncTask instance
 * can be executed only once.
 */
package com.zentetec.personal.activity;

import android.view.View;

class IosLoadClickListener implements View.OnClickListener {

    final IncomeRecordIOSActivity activity;

    IosLoadClickListener(IncomeRecordIOSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new IosCaptainRecordTask(this).execute(1);
    }

}
