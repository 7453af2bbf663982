/*
 * Second step of the lottery reload begun by LoadLotteryTask. It fetches the previous draw's
 * result from ApiClient on a background thread, then on the UI thread dismisses the dialog and, if
 * a result came back, refreshes both pages of LotteryActivity, reached through the loader.
 */
package com.zentetec.home.activity.gamecenter;

import android.os.AsyncTask;
import android.os.Message;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.LotteryResult;

class LoadLastLotteryTask extends AsyncTask<Void, Void, LotteryResult>
{
	final LoadLotteryTask loader;

	LoadLastLotteryTask(LoadLotteryTask loader)
	{
		super();
		this.loader = loader;
	}

	@Override
	protected void onPreExecute()
	{
		// Message 3 makes LotteryDialogHandler show the loading dialog.
		loader.activity.dialogHandler.sendEmptyMessage(3);
	}
	
	@Override
	protected LotteryResult doInBackground(Void... params)
	{
		return fetchLastLottery(params);
	}

	protected LotteryResult fetchLastLottery(Void... params)
	{
	
		return ApiClient.getLastLottery();
	}

	
	@Override
	protected void onPostExecute(LotteryResult result)
	{
		onLastLotteryLoaded(result);
	}
	
	protected void onLastLotteryLoaded(LotteryResult lastLottery)
	{
		Message msg = new Message();
		msg.what =  2;
		loader.activity.dialogHandler.sendMessage(msg);
		// A null result leaves both pages unchanged; the dismiss above runs either way.
		if (null != lastLottery)
		{
			loader.activity.lastLottery = lastLottery;
			loader.activity.updateLotteryInfo();
			loader.activity.updateLastLottery();
			
			loader.activity.ticketList.clear();
			// Refilled from the current lottery set by LoadLotteryTask, not from the last result,
			// in place so the static adapter keeps its list.
			loader.activity.ticketList.addAll(loader.activity.lottery.getAwards());
			LotteryActivity.ticketAdapter.notifyDataSetChanged();
		}
	}
}
