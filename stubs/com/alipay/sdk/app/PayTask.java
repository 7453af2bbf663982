// Stand-in for the Alipay mobile SDK's PayTask (billing). Alipay isn't here, so pay(orderInfo) answers the
// result string of a payment that is not paid (resultStatus 6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
