/*
 * Shows and hides GameCenter's dialog around two requests made one after the other. The last draw
 * is requested only after the current lottery has loaded, and lastLottery carries it from the
 * background thread to onPostExecute.
 */
package com.zentetec.home.activity.gamecenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.api.ApiClient;
import com.zentetec.home.model.Lottery;
import com.zentetec.home.model.LotteryResult;

/**
 * Loads the current and the last draw, then opens LotteryActivity with both and closes the game centre.
 */
class GameLoadTask extends AsyncTask<Void, Void, Lottery>
{
	final GameCenter activity;
	LotteryResult lastLottery = null;

	GameLoadTask(GameCenter activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onPreExecute()
	{
		activity.dialogHandler.sendEmptyMessage(1);
	}

	@Override
	protected Lottery doInBackground(Void... params)
	{
		Lottery lottery = ApiClient.getLotteryCenter();
		if (lottery != null)
			lastLottery = ApiClient.getLastLottery();
		return lottery;
	}

	@Override
	protected void onPostExecute(Lottery lottery)
	{
		activity.dialogHandler.sendEmptyMessage(2);
		// Both results must be present for LotteryActivity to open; the intent is also kept in
		// activity.launchIntent.
		if (lottery != null && lastLottery != null)
		{
			activity.launchIntent = new Intent(activity, LotteryActivity.class);
			activity.launchIntent.putExtra("lottery", lottery);
			activity.launchIntent.putExtra("lastlottery", lastLottery);
			activity.startActivity(activity.launchIntent);
		}
		// finish runs in every case, so a failed load closes the game centre without opening
		// anything.
		activity.finish();
	}
}
