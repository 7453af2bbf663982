/*
 * Lets the user open a gift box of a given size for one prop and then shows how many of each of
 * ten cards it held. The intent supplies the game id, prop id, box size, prop name and icon.
 * onOpenBox checks the shared coin balance against fixed and per-size thresholds and shows a coin
 * dialog when short. Otherwise openBox posts an AES-encrypted JSON request. The card counts appear
 * through showCards, which needs boxBack to be filled in first. submitNumber posts a separate
 * number-update request the same way.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.custom.AlertDialog2;
import com.mz.cn.djbean.BoxBack;
import com.mz.cn.djbean.BoxRequest;
import com.mz.cn.djbean.EditPersonRequest;
import com.mz.cn.tools.AppConfig;

import org.apache.http.entity.StringEntity;

public class ClickBoxActivity extends Activity {
	/**
	 * Response of the open-box request; it stays null until something assigns it, so showCards
	 * must not run before that.
	 */
	BoxBack boxBack;
	Context context;
	private ImageView propIcon,boxImage;
	private TextView propName,boxStyle,cardView1,cardView2,cardView3,cardView4,cardView5,
							cardView6,cardView7,cardView8,cardView9,cardView10;
	/**
	 * boxType is 1, 2 or 3 for small, medium and large; 0 when the "box" extra is missing.
	 */
	private int gameId,propId,boxType;
	private LinearLayout boxLayout,cardLayout;
	AlertDialog2 dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_click_box);
		context = this;
		
		gameId = getIntent().getIntExtra("gameid", 0);
		propId = getIntent().getIntExtra("propid", 0);
		boxType = getIntent().getIntExtra("box", 0);
		
		boxLayout = (LinearLayout) findViewById(R.id.ll_box_parent);
		cardLayout = (LinearLayout) findViewById(R.id.ll_card_parent);
		
		propIcon = (ImageView) findViewById(R.id.img_prop_ico);
		propName = (TextView) findViewById(R.id.tv_prop_name);
		boxStyle = (TextView) findViewById(R.id.tv_box_stye);
		boxImage = (ImageView) findViewById(R.id.img_box);
		// Any other box type leaves the default label and image of the layout.
		switch (boxType) {
		case 1:
			boxStyle.setText("小型礼品盒");
			boxImage.setImageResource(R.drawable.box_bronze);
			break;
		case 2:
			boxStyle.setText("中型礼品盒");
			boxImage.setImageResource(R.drawable.box_silver);
			break;
		case 3:
			boxStyle.setText("大型礼品盒");
			boxImage.setImageResource(R.drawable.box_gold);
			break;
		}
		propName.setText(getIntent().getStringExtra("propName"));
		VelmeRoApp.getInstance().getImageLoader().displayImage(getIntent().getStringExtra("propIco"), propIcon);
		
		cardView1 = (TextView) findViewById(R.id.box_card1);
		cardView2 = (TextView) findViewById(R.id.box_card2);
		cardView3 = (TextView) findViewById(R.id.box_card3);
		cardView4 = (TextView) findViewById(R.id.box_card4);
		cardView5 = (TextView) findViewById(R.id.box_card5);
		cardView6 = (TextView) findViewById(R.id.box_card6);
		cardView7 = (TextView) findViewById(R.id.box_card7);
		cardView8 = (TextView) findViewById(R.id.box_card8);
		cardView9 = (TextView) findViewById(R.id.box_card9);
		cardView10 = (TextView) findViewById(R.id.box_card10);
		
	}
	
	/**
	 * Copies each returned item's count into the card view matching its id, then swaps the box
	 * panel for the card panel.
	 */
	public void showCards(){
		// Ids outside 1 to 10 are skipped, and a repeated id overwrites the earlier count; for
		// example, an item with id 3 and n 2 sets cardView3 to "2". Views for ids that are not
		// returned keep their layout text.
		for (int i = 0; i < boxBack.getItems().size(); i++) {
			switch (boxBack.getItems().get(i).getId()) {
			case 1:
				cardView1.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 2:
				cardView2.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 3:
				cardView3.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 4:
				cardView4.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 5:
				cardView5.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 6:
				cardView6.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 7:
				cardView7.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 8:
				cardView8.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 9:
				cardView9.setText(boxBack.getItems().get(i).getN()+"");
				break;
			case 10:
				cardView10.setText(boxBack.getItems().get(i).getN()+"");
				break;
			}
		}
		// Hiding the box layout and showing the card layout happen only here, after every count is
		// written.
		boxLayout.setVisibility(View.GONE);
		cardLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Each size runs the same two checks against VelmeRoApp's ratio. Below 5 coins, a dialog asks
	 * for coins to activate the box. Below that size's price in GiftDetailActivity (statusA,
	 * statusB or statusC), a dialog gives the price. Only when both checks pass does it call
	 * openBox. An unknown boxType does nothing.
	 */
	public void onOpenBox(View v){
		switch (boxType) {
		case 1:
			if (VelmeRoApp.getInstance().getRatio()<5) {
				dialog = new AlertDialog2(context, "提示", "需要5金币激活宝箱", "快速获取金币");
				dialog.setDialogListener(new ClickBoxVipListener(this));
				dialog.show();
				return;
			}
			// Example: with ratio 8 and statusA 10, the first check passes because 8 ≥ 5, but 8 <
			// 10, so the "first opening only needs 10 coins" wording is used; a statusA other than
			// 10 gives the plain "needs N coins" wording.
			if (VelmeRoApp.getInstance().getRatio()<GiftDetailActivity.statusA) {
				if (GiftDetailActivity.statusA==10) {
					dialog = new AlertDialog2(context, "提示", "宝箱已激活\n首次开启宝箱只需"+GiftDetailActivity.statusA+"金币", "快速获取金币");	
				}else {
					dialog = new AlertDialog2(context, "提示", "宝箱已激活\n开启宝箱需要"+GiftDetailActivity.statusA+"金币", "快速获取金币");
				}
				
				dialog.setDialogListener(new ClickBoxVipDialogListener(this));
				dialog.show();
				return;
			}
			openBox();
			break;
		// Medium box: same flow, with statusB and the first-opening value 17.
		case 2:
			if (VelmeRoApp.getInstance().getRatio()<5) {
				dialog = new AlertDialog2(context, "提示", "需要5金币激活宝箱", "快速获取金币");
				dialog.setDialogListener(new ClickBoxVipPromptListener(this));
				dialog.show();
				return;
			}
			if (VelmeRoApp.getInstance().getRatio()<GiftDetailActivity.statusB) {
				if (GiftDetailActivity.statusB==17) {
					dialog = new AlertDialog2(context, "提示", "宝箱已激活\n首次开启宝箱只需"+GiftDetailActivity.statusB+"金币", "快速获取金币");
				}else {
					dialog = new AlertDialog2(context, "提示", "宝箱已激活\n开启宝箱需要"+GiftDetailActivity.statusB+"金币", "快速获取金币");
				}
				
				dialog.setDialogListener(new ClickBoxBuyListener(this));
				dialog.show();
				return;
			}
			openBox();
			break;
		// Large box: same flow, with statusC and the first-opening value 25.
		case 3:
			if (VelmeRoApp.getInstance().getRatio()<5) {
				dialog = new AlertDialog2(context, "提示", "需要5金币激活宝箱", "快速获取金币");
				dialog.setDialogListener(new ClickBoxBuyRetryListener(this));
				dialog.show();
				return;
			}
			if (VelmeRoApp.getInstance().getRatio()<GiftDetailActivity.statusC) {
				if (GiftDetailActivity.statusC==25) {
					dialog = new AlertDialog2(context, "提示", "宝箱已激活\n首次开启宝箱只需"+GiftDetailActivity.statusC+"金币", "快速获取金币");
				}else {
					dialog = new AlertDialog2(context, "提示", "宝箱已激活\n开启宝箱需要"+GiftDetailActivity.statusC+"金币", "快速获取金币");
				}
				
				dialog.setDialogListener(new ClickBoxBuyPromptListener(this));
				dialog.show();
				return;
			}
			openBox();
			break;
		}
	}
	
	/**
	 * Sends the user's nickname and the given number as an EditPersonRequest; ClickBoxNullCallback
	 * handles the response.
	 */
	public void submitNumber(String n){
		EditPersonRequest er = new EditPersonRequest();
		er.setUid(AppConfig.nickname);
		er.setNumber(n);
		String data = VelmeRoApp.getInstance().getGson().toJson(er);
		
		RequestParams params = new RequestParams();
		try {
			// If encryption or building the entity throws, the trace is printed and the POST below
			// is still sent, without a body entity.
			String xmlString = AesCipher.encrypt(data, AppConfig.channelTag);
			StringEntity e = new StringEntity(xmlString);
			params.setBodyEntity(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, "http://server.example/api", params, new ClickBoxNullCallback(this));
	}
	
	public void onExit(View v){
		finish();
	}
	
	/**
	 * Serialises uid, game id, prop id and box size to JSON, encrypts it with AesCipher keyed by
	 * AppConfig.channelTag, and posts it as the raw request body.
	 */
	public void openBox(){
		BoxRequest br = new BoxRequest();
		br.setUid(AppConfig.nickname);
		br.setGameid(gameId);
		br.setPropid(propId);
		br.setBox(boxType);
		String data = VelmeRoApp.getInstance().getGson().toJson(br);
		
		RequestParams params = new RequestParams();
		try {
			String xmlString = AesCipher.encrypt(data, AppConfig.channelTag);
			StringEntity e = new StringEntity(xmlString);
			params.setBodyEntity(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result goes to ClickBoxOpenResultCallback, which holds this activity.
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, "http://server.example/api", params, new ClickBoxOpenResultCallback(this));
	}
}
