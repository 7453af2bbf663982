package com.zentetec.home.activity.spreadcenter;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.HomeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
		try {
			HttpURLConnection conn=(HttpURLConnection) new URL("http://award.example/score_award.json").openConnection();
			InputStream in=conn.getInputStream();
			String content=HomeActivity.readStreamToString(in);
			conn.disconnect();
			in.close();
			return content;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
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
