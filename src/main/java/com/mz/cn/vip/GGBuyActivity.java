/*
 * Screen for buying one of four coin packages, 10, 25, 60 or 100. onCreate shows prices from
 * entries 2 to 5 of VelmeRoApp.xmlBack's price list and preselects the 10 package. The package
 * taps in onClick update a shared selection of index, amount, price and type and move the selected
 * image. Either pay button then builds a WxPayOrder from that selection, and each button is shown
 * only when its AppConfig flags allow it. The loading dialog lives until onDestroy.
 */
package com.mz.cn.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.tools.AlwaysMarqueeTextView;
import com.mz.cn.dj.DjMainActivity;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.LoadingDialog;

public class GGBuyActivity extends Activity implements View.OnClickListener{

	private LoadingDialog loadingDialog = null;
	
	private ImageView img10Select;
	private ImageView img25Select;
	private ImageView img60Select;
	private ImageView img100Select;
	private ImageView buyWxButton;
	private ImageView buyJifenButton;
	private TextView price1Text;
	private TextView price2Text;
	private TextView price3Text;
	private TextView price4Text;
	private AlwaysMarqueeTextView coinMarqueeText;
	
	/**
	 * Selection state shared by the package taps and the pay buttons; onCreate fills it before any
	 * tap.
	 */
	private int selectedIndex = 0;
	private int selectedAmount = 0;
	private int selectedPrice = 0;
	private int selectedType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gg_activity_buy);
		//显示加载框
		loadingDialog = LoadingDialog.createLoading(this);
		
		VelmeRoApp.getInstance().getAppInfo();
		
		findViewById(R.id.common_back).setOnClickListener(this);
		
		buyJifenButton = (ImageView) findViewById(R.id.btn_go_buy_jifen);
		buyJifenButton.setOnClickListener(this);
		
		buyWxButton = (ImageView) findViewById(R.id.btn_go_buy_jifen_wx);
		buyWxButton.setOnClickListener(this);
		
		coinMarqueeText = (AlwaysMarqueeTextView) findViewById(R.id.tv_marqueeCoin);
		// The literal comes first, so an empty link hides the marquee and a null link takes the
		// else branch.
		if("".equals(DjMainActivity.marqueeLink)){
			coinMarqueeText.setVisibility(ImageView.GONE);
		}else{
			coinMarqueeText.setText(DjMainActivity.marqueeLink);
		}
		
		findViewById(R.id.img_10).setOnClickListener(this);
		findViewById(R.id.img_25).setOnClickListener(this);
		findViewById(R.id.img_60).setOnClickListener(this);
		findViewById(R.id.img_100).setOnClickListener(this);
		img10Select = (ImageView) findViewById(R.id.img_select10);
		img25Select = (ImageView) findViewById(R.id.img_select25);
		img60Select = (ImageView) findViewById(R.id.img_select60);
		img100Select = (ImageView) findViewById(R.id.img_select100);
		
		// The _wx button shows only when retryCount is exactly 1 and isDownloading is set; every
		// other combination hides it.
		if(AppConfig.retryCount == 1){
			if(AppConfig.isDownloading){
				buyWxButton.setVisibility(ImageView.VISIBLE);
			}else{
				buyWxButton.setVisibility(ImageView.GONE);
			}
		}else{
			buyWxButton.setVisibility(ImageView.GONE);
		}
		
		// Same rule for the other pay button, using successCount and isRegistered.
		if(AppConfig.successCount == 1){
			if(AppConfig.isRegistered){
				buyJifenButton.setVisibility(ImageView.VISIBLE);
			}else{
				buyJifenButton.setVisibility(ImageView.GONE);
			}
		}else{
			buyJifenButton.setVisibility(ImageView.GONE);
		}
		
		price1Text = (TextView) findViewById(R.id.tv_price1);
		price2Text = (TextView) findViewById(R.id.tv_price2);
		price3Text = (TextView) findViewById(R.id.tv_price3);
		price4Text = (TextView) findViewById(R.id.tv_price4);
		
		// The four labels read list entries 2 to 5 in order, so the list needs at least six
		// entries or get throws.
		price1Text.setText("¥" + String.valueOf(VelmeRoApp.xmlBack.getPrices().get(2)));
		price2Text.setText("¥" + String.valueOf(VelmeRoApp.xmlBack.getPrices().get(3)));
		price3Text.setText("¥" + String.valueOf(VelmeRoApp.xmlBack.getPrices().get(4)));
		price4Text.setText("¥" + String.valueOf(VelmeRoApp.xmlBack.getPrices().get(5)));
		
		// Mirrors the img_10 branch of onClick so a pay button works before any tap; the two
		// places must stay in step.
		selectedIndex = 1;
		selectedAmount = 10;
		selectedPrice = VelmeRoApp.xmlBack.getPrices().get(2);
		selectedType = 3;
		img10Select.setImageResource(R.drawable.vip_selected);
		img25Select.setImageResource(R.drawable.vip_select);
		img60Select.setImageResource(R.drawable.vip_select);
		img100Select.setImageResource(R.drawable.vip_select);
	}
	
	/**
	 * Opens GetVipActivity with the context of the tapped view; nothing in this class calls it.
	 */
	public void goVip(View source){
		Intent intent = new Intent(source.getContext(),GetVipActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_back:
				this.finish();
				break;
			case R.id.btn_go_buy_jifen:
				if(selectedIndex == 0){
					Toast.makeText(v.getContext(), "请选择需要购买的积分", Toast.LENGTH_LONG).show();
					break;
				}
				// The price is multiplied by 100 before the order is built, e.g. a listed ¥6
				// becomes 600. The description reads 购买10金币 for the 10 package, and the last
				// argument is 1 here and 2 for the _wx button.
				new WxPayOrder(this,selectedType,selectedPrice * 100,
					"购买" + this.selectedAmount + "金币", 1);
				break;
			case R.id.btn_go_buy_jifen_wx:
				if(selectedIndex == 0){
					Toast.makeText(v.getContext(), "请选择需要购买的积分", Toast.LENGTH_LONG).show();
					break;
				}
				new WxPayOrder(this,selectedType,selectedPrice * 100,"购买" 
						+ this.selectedAmount + "金币", 2);
				break;
			// Each package sets a fixed pairing, so 10 gets slot 2 and type 3, 25 gets 3/4, 60
			// gets 4/5 and 100 gets 5/6. Only its own image is marked selected.
			case R.id.img_10:
				selectedIndex = 1;
				selectedAmount = 10;
				selectedPrice = VelmeRoApp.xmlBack.getPrices().get(2);
				selectedType = 3;
				img10Select.setImageResource(R.drawable.vip_selected);
				img25Select.setImageResource(R.drawable.vip_select);
				img60Select.setImageResource(R.drawable.vip_select);
				img100Select.setImageResource(R.drawable.vip_select);
				break;
			case R.id.img_25:
				selectedIndex = 2;
				selectedAmount = 25;
				selectedPrice = VelmeRoApp.xmlBack.getPrices().get(3);
				selectedType = 4;
				img10Select.setImageResource(R.drawable.vip_select);
				img25Select.setImageResource(R.drawable.vip_selected);
				img60Select.setImageResource(R.drawable.vip_select);
				img100Select.setImageResource(R.drawable.vip_select);
				break;
			case R.id.img_60:
				selectedIndex = 3;
				selectedAmount = 60;
				selectedPrice = VelmeRoApp.xmlBack.getPrices().get(4);
				selectedType = 5;
				img10Select.setImageResource(R.drawable.vip_select);
				img25Select.setImageResource(R.drawable.vip_select);
				img60Select.setImageResource(R.drawable.vip_selected);
				img100Select.setImageResource(R.drawable.vip_select);
				break;
			case R.id.img_100:
				selectedIndex = 4;
				selectedAmount = 100;
				selectedPrice = VelmeRoApp.xmlBack.getPrices().get(5);
				selectedType = 6;
				img10Select.setImageResource(R.drawable.vip_select);
				img25Select.setImageResource(R.drawable.vip_select);
				img60Select.setImageResource(R.drawable.vip_select);
				img100Select.setImageResource(R.drawable.vip_selected);
				break;
			default:
				break;
		}
	}
	 @Override
  protected void onDestroy() {
    // Closes the dialog created in onCreate before the window is torn down.
    loadingDialog.dismiss();
    super.onDestroy();
  }
}
