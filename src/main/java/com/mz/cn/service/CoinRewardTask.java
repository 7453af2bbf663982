/*
 * Claims the reward for a finished experience. In the background it queries
 * ServerApi.getAppExperienceStatus with the appid. On the main thread it decrypts the reply, puts
 * the coin amount into the service's warningMessage and posts message 3 to show it. Finally it
 * drops the task from EarnMoneyCenter's lists.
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

class CoinRewardTask extends AsyncTask {
	final ForegroundAppTask owner;

	CoinRewardTask(ForegroundAppTask owner, AppInfo2 task) {
		this.owner = owner;
		this.task = task;
	}

	private final AppInfo2 task;

	@Override
	protected Object doInBackground(Object... params) {
		return fetchReward((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleReward((String) result);
	}

	@Override
	protected void onPreExecute() {
		// Marking the task complete with secs -3 before the request starts stops the next poll in
		// ForegroundAppTask from launching a second reward request; that poll posts message 3
		// instead.
		task.setSecs(String.valueOf(-3));
		task.setComplete(true);
	}

	protected String fetchReward(String... param) {
		return ServerApi.getAppExperienceStatus(Integer.valueOf(param[0]));
	}

	protected void handleReward(String result) {
		if (result != null) {
			try {
				String response = ServerResponseParser.decryptBody(result);
				JSONObject jsonResult = new JSONObject(response);
				Double coins = jsonResult.getDouble("coins");
				// Coins are shown with one decimal, e.g. 12 becomes "12.0".
				DecimalFormat df = new DecimalFormat("0.0");
				// display to user
				owner.polling.service.warningMessage = "温馨提示:由于您有效完成软件操作，大幅缩短体验时间，成功获得积分"
						+ df.format(coins) + ",可以退出";
				owner.polling.service.handler.sendEmptyMessage(3);
				// Message 3 is posted now and again after 2000 ms, so the toast appears twice.
				owner.polling.service.handler.sendEmptyMessageDelayed(3, 2000);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// State 3 is set whenever a reply arrived, even if parsing failed; with no reply the
			// state is left unchanged, but the task is still removed below.
			task.setState(3);
		}
		if (EarnMoneyCenter.checkinItems != null) {
			EarnMoneyCenter.checkinItems.remove(task);
			EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
		}
		if(EarnMoneyCenter.tempItems!=null){
			EarnMoneyCenter.tempItems.remove(task);
		}
	}
}
