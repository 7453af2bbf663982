/*
 * Runs the blocking PayTask.pay call off the main thread and forwards the raw result string to the
 * payer's handler as message what 1, which AlipayResultHandler parses.
 */
package com.mz.cn.vip;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class IdleRunnable implements Runnable {

	final AlipayPayment payer;
	final String payInfo;

	IdleRunnable(AlipayPayment alipayPayment, String payInfo) {
		payer = alipayPayment;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		String result = new PayTask(payer.activity).pay(payInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		payer.handler.sendMessage(msg);
	}
}
