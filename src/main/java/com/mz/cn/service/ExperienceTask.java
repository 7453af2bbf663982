/*
 * Runs one polling step for the app-trial timer. In the background it reads the foreground package
 * name; on the UI thread it looks that name up in AppConfig.libaoMap to find the current task and
 * moves that task's countdown forward. A task whose secs reach zero or below either starts a
 * CoinRewardTask2 or is marked complete with secs -3. The task is shared through the static
 * MoneyService.currentTask.
 */
package com.mz.cn.service;

import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.Toast;

import com.mz.cn.tools.AppConfig;

import java.util.concurrent.Executors;

class ExperienceTask extends AsyncTask<String, Integer, String> {
	final PollingRunnable owner;
	ExperienceTask(PollingRunnable owner) {
		this.owner = owner;
	}
	@Override
	protected String doInBackground(String... params) {
		//获取当前的前台进程的packagename
		return runTask(params);
	}
	@Override
	protected void onPostExecute(String result) {
		applyTaskResult(result);
	}
	
	protected String runTask(String... params) {
		String lastPackageName;
		// When AppConfig.soundEnabled is set, the foreground process is not read and an empty name
		// is returned.
		if (!AppConfig.soundEnabled) {
			lastPackageName = owner.service.getForegroundProcess();
		} else {
			lastPackageName="";
		}
		return lastPackageName;
	}
	
	protected void applyTaskResult(String result) {
		// The map is keyed by package name; AppUtils.downloadApk fills it after each APK download.
		// A foreground app with no entry leaves currentTask null.
		MoneyService.currentTask = AppConfig.libaoMap.get(result);

		if (MoneyService.currentTask == null) {
			// No tracked app is in front, so every pending message 3 is removed from the service
			// handler.
			while (owner.service.handler.hasMessages(3)) {
				owner.service.handler.removeMessages(3);
			}
		} else {
			if (Integer.valueOf(MoneyService.currentTask.getSecs()) > 0) {
				// isInitialized makes the hint toast and the delayed message 1 happen once, on the
				// first tick that finds a running countdown.
				if (!AppConfig.isInitialized) {
					Toast toast;
					// This compares the same getOp() and isLocked() values that
					// AppUtils.updateTaskTime uses to pick a 30-second or a random or 120-second
					// countdown.
					if (MoneyService.currentTask.getOp() > MoneyService.currentTask.isLocked()) {
						toast = Toast.makeText(owner.service, "温馨提示:本次体验"+MoneyService.currentTask.getUseSecs()+"秒,即可获得奖励积分.", Toast.LENGTH_LONG);
					} else {
						toast = Toast.makeText(owner.service, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。", Toast.LENGTH_LONG);
					}
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					owner.service.handler.sendEmptyMessageDelayed(1, 1500);
					AppConfig.isInitialized = true;
				}
				// Each poll takes 5 from secs, kept as a string. For example "30" becomes "25",
				// and after six polls it is "0".
				MoneyService.currentTask.setSecs(String.valueOf(Integer.valueOf(MoneyService.currentTask.getSecs()) - 5));
			} else {
				if (MoneyService.currentTask.isSuccess() == true) {
					if (MoneyService.currentTask.isComplete() == false) {// 积分成功没有完成
						// Only reached while isComplete is false. CoinRewardTask2.onPreExecute
						// sets it true at once, so a single request is started per task.
						new CoinRewardTask2(this,MoneyService.currentTask).executeOnExecutor(
								Executors.newCachedThreadPool(),
								MoneyService.currentTask.getAppid());
					} else {
						// 完成了,缩短了体验过长的时间
						if (Integer.parseInt(MoneyService.currentTask.getSecs()) == -3) {
							owner.service.handler.sendEmptyMessage(3);
						}
					}
				} else {
					// 时间已经走完
					if (Integer.parseInt(MoneyService.currentTask.getSecs()) <= 1) {
						MoneyService.currentTask.setComplete(true);
						MoneyService.currentTask.setSecs(String.valueOf(-3));
						owner.service.handler.sendEmptyMessage(3);
					}
				}
			}
		}
	}
}
