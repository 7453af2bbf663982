/*
 * Reports the completion of an app-trial task. It marks the task finished, asks the server how
 * many coins the task earned, posts a notice through the owning service's handler, and takes the
 * task out of the check-in list. It runs onPreExecute on the UI thread, requestCoins in the
 * background, then handleCoinsResponse back on the UI thread.
 */
package com.mz.cn.service;

import android.os.AsyncTask;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.getjifen.EarnMoneyCenter;
import com.mz.cn.tools.ServerResponseParser;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

class CoinRewardTask2 extends AsyncTask<String, Integer, String> {
	private final AppInfo2 item;
	final ExperienceTask parentTask;
	
	CoinRewardTask2(ExperienceTask parentTask, AppInfo2 info) {
		super();
		this.parentTask=parentTask;
		this.item = info;
	}
	@Override
	protected String doInBackground(String... params) {
		return requestCoins(params);
	}
	@Override
	protected void onPostExecute(String result) {
		handleCoinsResponse(result);
	}
	@Override
	protected void onPreExecute() {
		// Setting secs to -3 and complete to true before the request starts means that later
		// ExperienceTask polls see a completed task. They do not start a second reward request
		// while this one is in flight.
		item.setSecs(String.valueOf(-3));
		item.setComplete(true);
	}
	
	protected String requestCoins(String... params) {
        // params[0] is the appid string that ExperienceTask passes. Integer.valueOf throws if it
        // is not numeric.
        return ServerApi.getAppExperienceStatus(Integer.valueOf(params[0]));
    }
	
	protected void handleCoinsResponse(String result) {
        if (result != null) {
        	try {
				String decodedContent = ServerResponseParser.decryptBody(result);
				JSONObject j = new JSONObject(decodedContent);
				Double coins = j.getDouble("coins");
				// "0.0" keeps one decimal place, so a coins value of 12.34 is shown as 12.3.
				DecimalFormat df =new DecimalFormat("0.0");
				parentTask.owner.service.warningMessage = "温馨提示:由于您有效完成软件操作，大幅缩短体验时间，成功获得积分" + df.format(coins).toString()+",可以退出";
				// Message 3 is sent now and again 2000 ms later. Both carry the same
				// warningMessage set just above.
				parentTask.owner.service.handler.sendEmptyMessage(3);
				parentTask.owner.service.handler.sendEmptyMessageDelayed(3, 2000);
        	} catch (JSONException e) {
        		e.printStackTrace();
        	}
        	// The state becomes 3 whenever a response arrived, even if decrypting or parsing it
        	// failed; a parse failure is only logged.
        	item.setState(3);
        }
        // This runs whether or not a response came back. Both removals depend on tempItems being
        // non-null.
        if (EarnMoneyCenter.tempItems != null) {
        	EarnMoneyCenter.checkinItems.remove(item);
        	EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
        }
        if (EarnMoneyCenter.tempItems != null) {
        	EarnMoneyCenter.tempItems.remove(item);
        }
    }
}
