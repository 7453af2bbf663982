/*
 * Fetches the award JSON through ScoreAwardTask off the UI thread, then on the UI thread starts
 * SpreadReward with the string as the "reward" extra. The center's handler receives message 1
 * before the fetch, message 2 after it in every case, and message 3 as well when the fetch
 * returned null.
 */
package com.zentetec.home.activity.spreadcenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.ScoreAwardTask;

/**
 * Reads the spread reward (title, cotent, date) from the award json and opens SpreadReward with it.
 */
class RewardLoadTask extends AsyncTask<Void,Void,String>
{
	final SpreadCenter center;
	
	RewardLoadTask(SpreadCenter center)
	{
		this.center=center;
	}
	
	@Override
	protected String doInBackground(Void... params)
	{
		return ScoreAwardTask.loadAwardJson();
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		center.handler.sendEmptyMessage(2);
		if (result!=null) {
			Intent intent=new Intent(center,SpreadReward.class);
			intent.putExtra("reward", result);
			center.startActivity(intent);
		}else {
			center.handler.sendEmptyMessage(3);
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		center.handler.sendEmptyMessage(1);
	}
}
