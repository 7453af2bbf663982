/*
 * Lets the user pick one of two VIP tiers and start a QR-code payment through WxPayOrder. onCreate
 * shows the WeChat and Alipay buttons only when AppConfig flags allow them, and it fills the
 * prices and descriptions from VelmeRoApp.xmlBack. Tapping a tier row stores the choice in selID.
 * A pay button then creates a WxPayOrder, whose constructor sends the order at once: the WeChat
 * button passes payType 2 and the Alipay button passes 1.
 */
package com.mz.cn.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.tools.AlwaysMarqueeTextView;
import com.mz.cn.dj.DjMainActivity;
import com.mz.cn.tools.AppConfig;

public class GetVipActivity extends Activity implements View.OnClickListener{

	private Button ali, wx;
	
	private ImageView selVip, selSVip;
	
	private AlwaysMarqueeTextView marquee;
	private TextView txt_VipPrice, txt_SVipPrice,  txt_Vip, txt_SVip;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gg_activity_getvip);
		
		findViewById(R.id.common_back).setOnClickListener(this);
		
		ali = (Button) findViewById(R.id.getvip_button_ali);
		ali.setOnClickListener(this);
		wx = (Button) findViewById(R.id.getvip_button_wx);
		wx.setOnClickListener(this);

		selVip = (ImageView)findViewById(R.id.getvip_select_vip);
		selSVip = (ImageView)findViewById(R.id.getvip_select_svip);

		// 微信开通判断
		if (AppConfig.retryCount == 1) {
			if (AppConfig.isDownloading) {
				wx.setVisibility(View.VISIBLE);
			} else {
				wx.setVisibility(View.GONE);
			}
		} else {
			wx.setVisibility(View.GONE);
		}

		// 支付宝开通判断
		if (AppConfig.successCount == 1) {
			if (AppConfig.isRegistered) {
				ali.setVisibility(View.VISIBLE);
			} else {
				ali.setVisibility(View.GONE);
			}
		} else {
			ali.setVisibility(View.GONE);
		}
		
		findViewById(R.id.ll_vip).setOnClickListener(this);
		findViewById(R.id.ll_svip).setOnClickListener(this);
		
		marquee = (AlwaysMarqueeTextView) findViewById(R.id.tv_marqueeVip);
		// An empty marquee title hides the marquee rather than showing blank text.
		if("".equals(DjMainActivity.marqueeTitle)) {
	        marquee.setVisibility(View.GONE);
	    } else {
	        marquee.setText(DjMainActivity.marqueeTitle);
	    }
		
		txt_VipPrice = (TextView) findViewById(R.id.tv_vip_price);
		txt_SVipPrice = (TextView) findViewById(R.id.tv_svip_price);
		// Index 0 of getPrices belongs to the first tier and index 1 to the second; the order
		// branches below use the same indices.
		txt_VipPrice.setText("¥ " + String.valueOf(VelmeRoApp.xmlBack.getPrices().get(0)));
		txt_SVipPrice.setText("¥ " + String.valueOf(VelmeRoApp.xmlBack.getPrices().get(1)));
		
		txt_Vip = (TextView)findViewById(R.id.tv_vip_txt);
		txt_SVip = (TextView)findViewById(R.id.tv_svip_txt);
		txt_Vip.setText(VelmeRoApp.xmlBack.getVip1());
		txt_SVip.setText(VelmeRoApp.xmlBack.getVip2());
	}

	
	/**
	 * 0 means no tier is chosen yet; the tier rows set 1 or 2, and that value is also sent as
	 * itemid.
	 */
	private int selID = 0;

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ll_vip:
			selID = 1;
			selVip.setImageResource(R.drawable.vip_selected);
			selSVip.setImageResource(R.drawable.vip_select);
			break;
		case R.id.ll_svip:
			selID = 2;
			selVip.setImageResource(R.drawable.vip_select);
			selSVip.setImageResource(R.drawable.vip_selected);
			break;
		case R.id.getvip_button_wx:
			
			if(selID==0){
				Toast.makeText(GetVipActivity.this, "请选择开通的VIP类型", Toast.LENGTH_SHORT).show();
				return;
			}
			if(selID==1){
				// total_fee is the price times 100, so a price of 10 is sent as 1000, and the cast
				// requires the list entry to be an Integer. The order object is not kept because
				// its constructor already sends the request.
				WxPayOrder order = new WxPayOrder(this,1,(Integer) VelmeRoApp.xmlBack.getPrices().get(0)*100,"开通白银VIP",2);
				break;
			}
			if(selID==2){
				WxPayOrder order =new WxPayOrder(this,2,(Integer) VelmeRoApp.xmlBack.getPrices().get(1)*100,"开通黄金VIP",2);
				break;
			}
			
			break;
		case R.id.common_back:
			finish();
			break;
			
		case R.id.getvip_button_ali:
			if(selID==0){
				Toast.makeText(GetVipActivity.this, "请选择开通的VIP类型", Toast.LENGTH_SHORT).show();
				return;
			}
			if(selID==1){
				// These mirror the WeChat branch but pass payType 1, which WxPayOrder sends as the
				// Alipay QR channel and WxPayCallback opens in a web view.
				WxPayOrder order = new WxPayOrder(this,1,(Integer) VelmeRoApp.xmlBack.getPrices().get(0)*100,"开通白银VIP",1);
				break;
			}
			if(selID==2){
				WxPayOrder order =new WxPayOrder(this,2,(Integer) VelmeRoApp.xmlBack.getPrices().get(1)*100,"开通黄金VIP",1);
				break;
			}
			break;
		}
	}
}
