/*
 * Loads one page of exchange records off the UI thread and opens ExchangeRecordActivity with them.
 * onPreExecute sends code 1 to the home activity's uiHandler before the request, and
 * showExchangeRecords sends code 2 after it, so the pair always frames one load. The page number
 * is the first argument given to execute.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.exchange.activity.ExchangeRecordActivity;
import com.zentetec.personal.model.RecordEntry;

import java.util.ArrayList;

class ExchangeRecordTask extends AsyncTask<Integer, Void, ArrayList<RecordEntry>>
{
	final HomeActivity home;

	ExchangeRecordTask(final HomeActivity home)
	{
		this.home = home;
	}

	@Override
	protected ArrayList<RecordEntry> doInBackground(final Integer... pages)
	{
		return this.loadExchangeRecords(pages);
	}

	@Override
	protected void onPostExecute(final ArrayList<RecordEntry> exchangeRecords)
	{
		this.showExchangeRecords(exchangeRecords);
	}

	@Override
	protected void onPreExecute()
	{
		final Message msg = new Message();
		msg.what = 1;
		this.home.uiHandler.sendMessage(msg);
	}

	protected ArrayList<RecordEntry> loadExchangeRecords(final Integer... pages)
	{
		// Only pages[0] is read, so execute must be given at least one page or this throws
		// ArrayIndexOutOfBoundsException.
		return ApiClient.getExchangeRecords(pages[0]);
	}

	protected void showExchangeRecords(final ArrayList<RecordEntry> records)
	{
		final Message msg = new Message();
		msg.what = 2;
		this.home.uiHandler.sendMessage(msg);
		final Intent intent = new Intent(this.home, ExchangeRecordActivity.class);
		// There is no null check, so a null list is still put in the intent and the activity
		// starts.
		intent.putExtra("records", records);
		this.home.startActivity(intent);
	}
}
