/*
 * Each run builds and executes a fresh TopActivityTask around this runnable, which keeps the
 * PayVipActivity passed at construction.
 */
package com.mz.cn.vip;

/*
 * 支付期间查看前台应用
 */
class PayVipRunnable implements Runnable {
	final PayVipActivity payActivity;

	PayVipRunnable(PayVipActivity payVipActivity) {
		this.payActivity = payVipActivity;
	}

	@Override
	public void run() {
		new TopActivityTask(this).execute();
	}
}
