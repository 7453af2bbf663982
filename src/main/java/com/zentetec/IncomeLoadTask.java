/*
 * Loads the first page of income records for either the Android or the iOS side and opens the
 * matching record screen. The request is bracketed by loading messages 1 and 2 on HomeActivity's
 * uiHandler.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.personal.activity.IncomeRecordActivity;
import com.zentetec.personal.activity.IncomeRecordIOSActivity;
import com.zentetec.personal.model.IncomeRecords;

class IncomeLoadTask extends AsyncTask<Void, Void, IncomeRecords>
{
	final HomeActivity home;
	final boolean isAndroid;

	IncomeLoadTask(final HomeActivity home, final boolean isAndroid)
	{
		this.home = home;
		this.isAndroid = isAndroid;
	}

	protected IncomeRecords doInBackground(final Void... params)
	{
		// The platform flag chooses both the code sent here and the activity opened afterwards;
		// page 1 is always the one requested.
		return ApiClient.getIncomeRecords(this.isAndroid ? 30001 : 30103, 1);
	}

	@Override
	protected void onPreExecute()
	{
		this.home.uiHandler.sendEmptyMessage(1);
	}

	protected void onPostExecute(final IncomeRecords records)
	{
		this.home.uiHandler.sendEmptyMessage(2);
		final Intent intent = new Intent(this.home, this.isAndroid ? IncomeRecordActivity.class : IncomeRecordIOSActivity.class);
		intent.putExtra("isAndroid", this.isAndroid);
		// The screen opens even when the request returned null, with a null "income" extra.
		intent.putExtra("income", records);
		this.home.startActivity(intent);
	}
}
