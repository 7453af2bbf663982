/*
 * HTTP callback for WxPayOrder's request. It shows the owner's progress dialog when the request
 * starts and dismisses it on success or failure. Failure shows a timeout toast. Success treats the
 * response body as a URL, opening PayVipAliWebViewActivity for channel 1 and CodeActivity with a
 * WeChat label for any other channel.
 */
package com.mz.cn.vip;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.mz.cn.dj.CodeActivity;

class WxPayCallback extends RequestCallBack<String> {
	
	final WxPayOrder owner;
	
	WxPayCallback(WxPayOrder wxpayOrder) {
		owner = wxpayOrder;
	}

	
	@Override
	public void onStart() {
		super.onStart();
		this.owner.progressDialog.show();
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		this.owner.progressDialog.dismiss();
		Toast.makeText(owner.activity, "订单请求超时", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		this.owner.progressDialog.dismiss();
		
		
		Log.v("arg0.result.toString()", arg0.result.toString());
		
		
		if(this.owner.payChannel==1){
			Intent intent = new Intent(owner.activity, PayVipAliWebViewActivity.class);
			intent.putExtra("url", arg0.result.toString());
			owner.activity.startActivity(intent);
		}else{
			Intent intent = new Intent(owner.activity,CodeActivity.class);
			intent.putExtra("code_url", arg0.result.toString());
			intent.putExtra("type","微信");
			owner.activity.startActivity(intent);
		}
		
	}

	
}
