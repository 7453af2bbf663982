/*
 * First step of the lottery reload: shows the loading dialog, fetches the current lottery from
 * ApiClient on a background thread, and on success stores it and chains LoadLastLotteryTask, which
 * dismisses the dialog. On a null result it sends the dismiss itself, so either way the dialog
 * gets message 2.
 */
package com.zentetec.home.activity.gamecenter;

import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.Lottery;

class LoadLotteryTask extends AsyncTask<Void, Void, Lottery>
{
	final LotteryActivity activity;

	LoadLotteryTask(LotteryActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{
		Message msg = new Message();
		msg.what =  3;
		activity.dialogHandler.sendMessage(msg);
	}
	
	@Override
	protected Lottery doInBackground(Void... params)
	{
		return fetchLottery(params);
	}

	protected Lottery fetchLottery(Void... params)
	{
		return ApiClient.getLotteryCenter();
	}

	
	@Override
	protected void onPostExecute(Lottery result)
	{
		onLotteryLoaded(result);
	}
	
	protected void onLotteryLoaded(Lottery lottery)
	{
		if (null != lottery)
		{
			activity.lottery = lottery;
			// Passing this lets the next task reach the activity through the activity field.
			new LoadLastLotteryTask(this).execute();
		}
		else
		{
			Message msg = new Message();
			msg.what =  2;
			activity.dialogHandler.sendMessage(msg);
		}
	}
}
