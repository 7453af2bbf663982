/*
 * Submits an exchange in the background. params[0] is the hashed password and params[1] is the
 * amount as a decimal string, which is parsed back to int. Message 1 to the activity's handler
 * shows the loading dialog before the request, and message 2 dismisses it afterward. On success
 * the task sets GlobalState.cancelled, shows a toast and starts UserInfoLoadTask to refresh the
 * coin balance.
 */
package com.zentetec.exchange.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.zentetec.api.ApiClient;
import com.zentetec.tools.GlobalState;

class SubmitExchangeTask extends AsyncTask<String,Integer,Boolean>{

	final ExchangeActivity activity;

	SubmitExchangeTask(ExchangeActivity activity){
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return submitExchange(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

	protected Boolean submitExchange(String... params) {
		// Swaps the order for the API: the parsed amount goes first and the password second.
		return ApiClient.exchangeItem(Integer.parseInt(params[1]), params[0]);
	}

	protected void onSubmitResult(Boolean result) {
		if (result) {
			GlobalState.cancelled = true;
			Toast.makeText(activity, "您的兑换订单提交成功，可在兑换记录里查看兑换结果", Toast.LENGTH_SHORT).show();
			new UserInfoLoadTask(this).execute("获取个人数据");
		}
		// Sent whether or not the submit succeeded, so the dialog shown in onPreExecute is
		// dismissed in both cases.
		Message msg = new Message();
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}
}
