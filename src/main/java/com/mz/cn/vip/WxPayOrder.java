/*
 * Sends a QR-code payment order to the payment server as soon as it is constructed. The
 * constructor sets up a progress dialog the user cannot dismiss and stores payChannel.
 * requestPayment reads payChannel to choose the Alipay or WeChat QR code, and WxPayCallback reads
 * it again to choose the result screen. The request body is the JSON of a WxPayRequest, set on the
 * shared RequestParams from VelmeRoApp.
 */
package com.mz.cn.vip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.szbean.WxPayRequest;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.wxapi.WXPayEntryActivity;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;

public class WxPayOrder {
	
	private final String wxAppId = "YOUR_WX_APP_ID";
	int payChannel = 0;
	
	Activity activity;
	ProgressDialog progressDialog;
	DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
	
	public WxPayOrder(Activity activity,int itemid,int total_fee,String title,int payType) {
		
		this.activity = activity;
		this.progressDialog = new ProgressDialog(activity);
		this.progressDialog.setCanceledOnTouchOutside(false);
		// Outside touches are ignored and BackKeyListener blocks the Back key, so only
		// WxPayCallback closes this dialog.
		this.progressDialog.setOnKeyListener(this.keyListener);
		// payChannel must be set before requestPayment runs, because that method reads it.
		payChannel = payType;
		
		requestPayment(itemid, total_fee, AppConfig.nickname); 
	}

	/**
	 * 提交订单请求
	 */
	public void requestPayment(int itemid,int total_fee,String uid) 
	{
		WxPayRequest wxReq = new WxPayRequest();
		// The amount is also stored statically on WXPayEntryActivity, in the same units the caller
		// passes: price times 100.
		WXPayEntryActivity.payAmount = total_fee;
		wxReq.setUid(uid);
		
		wxReq.setItemid(itemid);
		wxReq.setTotal_fee(total_fee);
		// Channel 1 selects ZPAY_ALI_QR; any other value selects ZPAY_WX_QR.
		if(payChannel==1){
			wxReq.setPAY("ZPAY_ALI_QR");
		}else{
			wxReq.setPAY("ZPAY_WX_QR");
		}
		
		
		
		String data = VelmeRoApp.getInstance().getGson().toJson(wxReq);
		try {
			// The body goes onto the RequestParams instance from VelmeRoApp, and that same object
			// is passed to send below.
			VelmeRoApp.getInstance().getRequestParams().setBodyEntity(new StringEntity(data));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST,  
				"http://www.gamepay.example:8060/alipay_callback_prop", 
				VelmeRoApp.getInstance().getRequestParams(),
				new WxPayCallback(this));
	}
	
}
