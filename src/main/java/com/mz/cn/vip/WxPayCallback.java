package com.mz.cn.vip;

import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.e;
import com.mz.cn.dj.CodeActivity;

class WxPayCallback extends d<String> {
	
	final WxPayOrder owner;
	
	WxPayCallback(WxPayOrder wxpayOrder) {
		owner = wxpayOrder;
	}

	
	@Override
	public void d() {
		super.d();
		this.owner.progressDialog.show();
	}
	
	@Override
	public void a(c arg0, String arg1) {
		this.owner.progressDialog.dismiss();
		Toast.makeText(owner.activity, "订单请求超时", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a(e<String> arg0) {
		this.owner.progressDialog.dismiss();
		
		
		Log.v("arg0.result.toString()", arg0.a.toString());
		
		
		if(this.owner.payChannel==1){
			Intent intent = new Intent(owner.activity, PayVipAliWebViewActivity.class);
			intent.putExtra("url", arg0.a.toString());
			owner.activity.startActivity(intent);
		}else{
			Intent intent = new Intent(owner.activity,CodeActivity.class);
			intent.putExtra("code_url", arg0.a.toString());
			intent.putExtra("type","微信");
			owner.activity.startActivity(intent);
		}
		
	}

	
}
