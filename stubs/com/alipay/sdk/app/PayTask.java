// Stand-in for the Alipay mobile SDK's PayTask (billing). Alipay isn't here, so pay(orderInfo) answers the
// result string of a payment that is not paid (resultStatus 6001, cancelled). Only a test's own call to
// markNextPaid() makes the next one paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean nextPaid;

	public PayTask(Activity activity) {
	}

	/** For tests only: the next pay answer says paid. */
	public static synchronized void markNextPaid() {
		nextPaid = true;
	}

	public synchronized String pay(String orderInfo) {
		synchronized (PayTask.class) {
			String status = nextPaid ? "9000" : "6001";
			String memo = nextPaid ? "" : "用户中途取消";
			nextPaid = false;
			return "resultStatus={" + status + "};memo={" + memo + "};result={}";
		}
	}
}
