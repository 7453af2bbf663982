/*
 * Runs once per poll. In the background it reads the package of the top running task, then on the
 * main thread looks it up in AppConfig.libaoMap and counts down that task's remaining seconds.
 * Each call subtracts 5, matching the 5-second poll in PollingRunnable, so "30" reaches 0 after
 * six polls. At zero or below it either starts CoinRewardTask or marks the task complete with secs
 * -3 and posts message 3 to MessageToastHandler.
 */
package com.mz.cn.service;

import android.content.ComponentName;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.mz.cn.model.AppInfo2;
import com.mz.cn.tools.AppConfig;

import java.util.concurrent.Executors;

class ForegroundAppTask extends AsyncTask {
	final PollingRunnable polling;

	ForegroundAppTask(PollingRunnable polling) {
		this.polling = polling;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return getTopPackage((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPackageResolved((String)result);
	}

	protected String getTopPackage(String ... topActivity) {
		ComponentName componentInfo = MoneyService.activityManager
				.getRunningTasks(1).get(0).topActivity;
		return componentInfo.getPackageName();
	}

	protected void onPackageResolved(String packageName) {
      AppInfo2 currentTask = AppConfig.libaoMap.get(packageName);
      MoneyService.currentTask=currentTask;
      // When the front app is not a tracked one, every pending message 3 is removed so that no
      // reward or failure toast shows over another app.
      if(currentTask==null){
    	  while (polling.service.handler.hasMessages(3)) {
				polling.service.handler.removeMessages(3);
			}
    	  return;
      }
      int secs = Integer.valueOf(currentTask.getSecs());
      if (secs > 0) {
			// AppConfig.isInitialized makes this hint toast show only once; message 1 shows it
			// again after 1500 ms.
			if (!AppConfig.isInitialized) {
				Toast toast;
				if (currentTask.getOp() > currentTask.isLocked()) {
					toast = Toast.makeText(polling.service, "温馨提示:本次体验" + currentTask.getUseSecs()
							+ "秒,即可获得奖励积分.", Toast.LENGTH_LONG);
				} else {
					toast = Toast
							.makeText(
									polling.service,
									"温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。",
									Toast.LENGTH_LONG);
				}
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				polling.service.handler.sendEmptyMessageDelayed(1,1500);
				AppConfig.isInitialized=true;
			}
			
			currentTask.setSecs(String.valueOf(secs - 5));
		} else {
			// A successful task that is not yet complete gets one reward request; once
			// CoinRewardTask has set secs to -3, later polls only post message 3 again.
			if (currentTask.isSuccess()) {
				if (!currentTask.isComplete()) {
					new CoinRewardTask(this, currentTask)
							.executeOnExecutor(
									Executors.newCachedThreadPool(),
									new String[] { currentTask.getAppid() });
				} else if(Integer.parseInt(currentTask.getSecs())==-3){
					polling.service.handler.sendEmptyMessage(3);
				}			
			} else {
				// A task that did not succeed is closed once its counter reaches 1 or less, with
				// the same -3 marker, and the failure toast is shown.
				if (Integer.parseInt(currentTask.getSecs()) <= 1) {
					currentTask.setComplete(true);
					currentTask.setSecs(String.valueOf(-3));
					polling.service.handler.sendEmptyMessage(3);
				}
			}

		}
	}
}
