/*
 * params[0] is the chosen number and params[1] the number of purchases. bought counts the
 * purchases that succeeded, and the returned ticket is the last successful one.
 */
package com.zentetec.home.activity.gamecenter;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.LotteryTicket;

/**
 * Buys the chosen number as many times as the amount button says, then reloads both pages. A refused
 * purchase (coins, period closed) stops the run; its error code is shown by the message handler.
 */
class BuyLotteryTask extends AsyncTask<Integer, Void, LotteryTicket>
{
	final LotteryActivity activity;
	int bought = 0;

	BuyLotteryTask(LotteryActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{
		activity.dialogHandler.sendEmptyMessage(1);
	}

	@Override
	protected LotteryTicket doInBackground(Integer... params)
	{
		LotteryTicket ticket = null;
		// For example, params (7, 5) with the third purchase returning null gives bought = 2 and
		// the second ticket; a count of 0 returns null.
		for (int i = 0; i < params[1]; i++)
		{
			LotteryTicket t = ApiClient.buyLottery(params[0]);
			if (t == null)
				break;
			ticket = t;
			bought++;
		}
		return ticket;
	}

	@Override
	protected void onPostExecute(LotteryTicket ticket)
	{
		activity.dialogHandler.sendEmptyMessage(2);
		// A null ticket, because the first purchase failed or the count was 0, skips the toast and
		// the reload; the dialog is still hidden.
		if (ticket != null)
		{
			Toast.makeText(activity, "成功购买" + bought + "注，本期还剩" + ticket.getEmptyTickets() + "张彩票", Toast.LENGTH_SHORT).show();
			// The toast reports how many purchases succeeded and the period's remaining tickets,
			// taken from the last successful purchase.
			new LoadLotteryTask(activity).execute();
		}
	}
}
