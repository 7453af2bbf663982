package com.mz.cn.vip;

class IdleRunnable implements Runnable {

	final AlipayPayment payer;

	IdleRunnable(AlipayPayment alipayPayment) {
		payer = alipayPayment;
	}

	@Override
	public void run() {
	}
}
