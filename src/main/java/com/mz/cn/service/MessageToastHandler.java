/*
 * Shows centred long toasts for the service's messages. What 1 shows the experience hint for
 * MoneyService.currentTask and what 2 shows warningMessage. What 3 shows warningMessage when
 * AppConfig.currentItem succeeded, or a fixed failure text otherwise.
 */
package com.mz.cn.service;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.mz.cn.tools.AppConfig;

class MessageToastHandler extends Handler {
	final MoneyService service;

	MessageToastHandler(MoneyService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		// Reads the static currentTask, so ForegroundAppTask must have set it before message 1 is
		// handled.
		if (msg.what == 1) {
			Toast toast = null;
			if (MoneyService.currentTask.getOp() > MoneyService.currentTask
					.isLocked()) {
				toast = Toast.makeText(service, "温馨提示:本次体验"
						+ MoneyService.currentTask.getUseSecs() + "秒,即可获得奖励积分.",
						Toast.LENGTH_LONG);
			} else {
				toast = Toast
						.makeText(
								service,
								"温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得积分。",
								Toast.LENGTH_LONG);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		if (msg.what == 2) {
			Toast toast = Toast.makeText(service,
					service.warningMessage, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		if (msg.what == 3) {
			Toast toast;
			// On success this shows whatever warningMessage holds; CoinRewardTask replaces it with
			// the coin text before posting.
			if (AppConfig.currentItem.isSuccess()) {
				
					toast = Toast.makeText(service,
						service.warningMessage, Toast.LENGTH_LONG);
				
			} else {
				toast = Toast.makeText(
						service,
						"温馨提示:您未对软件进行有效操作，无法获得积分，请退出应用,重新体验。",
						Toast.LENGTH_LONG);
			}

			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

}
