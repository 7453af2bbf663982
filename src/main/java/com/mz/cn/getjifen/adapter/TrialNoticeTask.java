/*
 * Shows a toast telling the user the trial earned no points because it was not done as required.
 * requestTrial returns null without any request, so the toast always appears once the task
 * finishes.
 */
package com.mz.cn.getjifen.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

class TrialNoticeTask extends AsyncTask {
    final TrialTimeoutTask parent;

    TrialNoticeTask(final TrialTimeoutTask parent)
    {
        this.parent = parent;
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return requestTrial((String[])params);
    }

    @Override
    protected void onPostExecute(final Object result) {
        showNotice((String)result);
    }

    protected void showNotice(final String result) {
        Toast.makeText(DownloadHelper.context, "由于未按要求体验应用，未获得积分，请重新认真体验使用应用以获得积分",
                Toast.LENGTH_LONG).show();
    }

    protected String requestTrial(final String[] opt) {
        return null;
    }
}
