/*
 * Shows one game's gift page. onCreate looks up the game at the "position" extra in
 * DjMainActivity.games and fills the banner, name, marquee, deadline and reward labels. Every
 * onResume fetches the user's status and balance again, requests the gift details and starts the
 * shared gift task again. The chosen prop (propId, propName, propIco) gates the three box buttons,
 * which pass it with the game id and a box level to ClickBoxActivity. A receiver for
 * SelectPropActivity.ACTION_SELECT_PROP lives from onCreate to onDestroy.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.tools.AlwaysMarqueeTextView;
import com.mz.cn.djbean.GamesBack;
import com.mz.cn.djbean.GamesRequest;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.vip.GGBuyActivity;
import com.mz.cn.vip.GetVipActivity;
import com.mz.cn.vip.PayVipActivity;

import org.apache.http.entity.StringEntity;

public class GiftDetailActivity extends Activity implements View.OnClickListener{

	private ImageView gameBanner;
	private ImageView bannerTip;
	private TextView giftName;
	private AlwaysMarqueeTextView marqueeText;
	private TextView priceQt;
	private TextView priceBy;
	private TextView priceHj;
	private RelativeLayout selectLayout;
	private TextView overTime;
	private TextView tvLp1;
	
	TextView selectPropName;
	ImageView selectPropIco;
	
	TextView coinText;
	TextView vipText;
	Drawable noVipIcon;
	Drawable silverVipIcon;
	Drawable goldVipIcon;
	/**
	 * Index into DjMainActivity.games.getGames(), read from the "position" extra. Callers must
	 * supply a valid index: with the -1 default, the first get(position) in onCreate throws before
	 * the page is filled.
	 */
	int position;
	
	Context context;
	String propName;
	String propIco;
	
	/**
	 * Zero means no prop is chosen. While it is 0, the three open*Box methods show a toast instead
	 * of starting ClickBoxActivity.
	 */
	int propId = 0;

	public GamesBack gamesBack;

	/**
	 * The receiver is built with this activity and is registered in onCreate and unregistered in
	 * onDestroy. The pair must stay balanced, because unregistering a receiver that was never
	 * registered throws IllegalArgumentException.
	 */
	BroadcastReceiver propReceiver = new GiftDetailPropReceiver(this);
	
	/**
	 * Counts the taps goAct has swallowed. It is never reset, so once it reaches 3 every later tap
	 * opens the page.
	 */
	private int actClickCount = 0;
	
	public com.mz.cn.model.PointsInfo service = null;
	
	public static int statusA;
	public static int statusB;
	public static int statusC;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dj_gift_detail);	
		
		context = GiftDetailActivity.this;
		position = getIntent().getIntExtra("position", -1);
		
		IntentFilter propFilter = new IntentFilter(SelectPropActivity.ACTION_SELECT_PROP);
		// Registering here, before any view work, means a selection broadcast is received from the
		// activity's first moment until onDestroy.
		registerReceiver(propReceiver, propFilter);

		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.img_free_coin).setOnClickListener(this);
		findViewById(R.id.img_buy_coin).setOnClickListener(this);
		findViewById(R.id.img_buy_vip).setOnClickListener(this);
		findViewById(R.id.img_my_card).setOnClickListener(this);
		
		priceQt = (TextView)findViewById(R.id.tv_price_qt);
		priceBy = (TextView)findViewById(R.id.tv_price_by);
		priceHj = (TextView)findViewById(R.id.tv_price_hj);
		
		selectLayout = (RelativeLayout)findViewById(R.id.rl_select);
		selectLayout.setOnClickListener(this);
		
		giftName = (TextView)findViewById(R.id.tv_gift_name);
		// The name, banner and game id all come from the same shared list entry, so that list must
		// stay filled while this page is open.
		giftName.setText(DjMainActivity.games.getGames().get(position).getName());
		
		overTime = (TextView)findViewById(R.id.tv_over_time);
		
		selectPropName = (TextView)findViewById(R.id.tv_select_propName);
		selectPropIco = (ImageView)findViewById(R.id.img_select_propIco);
		
		gameBanner = (ImageView)findViewById(R.id.img_game_banner);
		bannerTip = (ImageView)findViewById(R.id.img_banner_tip);
		marqueeText = (AlwaysMarqueeTextView)findViewById(R.id.tv_marqueeText);
		
		// Only an exact empty string hides the marquee; any other value is shown as scrolling
		// text.
		if("".equals(DjMainActivity.marqueeText))
			marqueeText.setVisibility(View.GONE);
		else marqueeText.setText(DjMainActivity.marqueeText);
		
		coinText = (TextView)findViewById(R.id.tv_coin);
		vipText = (TextView)findViewById(R.id.tv_vip);
		VelmeRoApp.getInstance().getImageLoader().displayImage(DjMainActivity.games.getGames().get(position).getBanner(), gameBanner, VelmeRoApp.getInstance().getDisplayOptions());
		VelmeRoApp.getInstance().getImageLoader().displayImage("http://banner-cdn.example/pic/fee_banner_tip1.png", bannerTip);
		
		Resources res = GiftDetailActivity.this.getResources();
		noVipIcon= res.getDrawable(R.drawable.icon_vip_none);
		silverVipIcon = res.getDrawable(R.drawable.icon_vip_silver);
		goldVipIcon = res.getDrawable(R.drawable.icon_vip_gold);
		// setBounds gives each icon its minimum size. A drawable given to
		// TextView.setCompoundDrawables draws only inside bounds set beforehand.
		noVipIcon.setBounds(0, 0, noVipIcon.getMinimumWidth(), noVipIcon.getMinimumHeight());
		silverVipIcon.setBounds(0, 0, silverVipIcon.getMinimumWidth(), silverVipIcon.getMinimumHeight());
		goldVipIcon.setBounds(0, 0, goldVipIcon.getMinimumWidth(), goldVipIcon.getMinimumHeight());
		
		priceQt.setText("获得10张碎片");
		priceBy.setText("获得20张碎片");
		priceHj.setText("获得50张碎片");
		
		// Reads the static VelmeRoApp.xmlBack, which must already be loaded when this page opens.
		overTime.setText("截止时间:" + VelmeRoApp.xmlBack.getDead_line());
		
		tvLp1 = (TextView)findViewById(R.id.tv_lp1);
		// The spans cover character ranges 21–43, 48–70 and 75–96 of the layout's own text. That
		// text must be at least 96 characters long, or setSpan throws IndexOutOfBoundsException.
		SpannableStringBuilder builder = new SpannableStringBuilder(tvLp1.getText().toString()); 
		ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#ffffff")); 
		ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ffffff")); 
		ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ffffff")); 
		builder.setSpan(greenSpan, 21, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		builder.setSpan(yellowSpan, 48, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		builder.setSpan(redSpan, 75, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		tvLp1.setText(builder); 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This runs on every return to the page, for example back from ClickBoxActivity or a
		// purchase page, so the status, balance and details shown are fetched again each time. All
		// three calls only start work and return at once.
		loadStatus();
		loadBalance();
		
		requestDetail();

		DjMainActivity.startGiftTask();

	}
	
	public void requestDetail() {

		String url = "http://gift-host.example/jjlibao";
		GamesRequest params = new GamesRequest();
		// The request carries only the user id; the server decides which gift details to return.
		params.setUid(AppConfig.nickname);

		String paramsJson = VelmeRoApp.getInstance().getGson().toJson(params);

		// the request body is the encrypted JSON
		RequestParams entity = new RequestParams();
		try {
			// AppConfig.channelTag is the encryption key. If encryption or entity creation throws,
			// the trace is printed and the POST below is still sent, with no body.
			String encryptStr = AesCipher.encrypt(paramsJson, AppConfig.channelTag);
			StringEntity postingString = new StringEntity(encryptStr);
			entity.setBodyEntity(postingString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The callback gets this activity, so the response is applied to this page when it
		// arrives.
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, url, entity,
				new GiftDetailGamesCallback(this));
		
		
	}
	
	
	public void goBuyCoin(View v) {

		Intent intent = new Intent(v.getContext(), GGBuyActivity.class);
		startActivity(intent);
	}

	public void goBuyVip(View v) {

		Intent intent = new Intent(v.getContext(), GetVipActivity.class);
		startActivity(intent);
	}
	
	public void goPayVip(View v) {
		Intent intent = new Intent(v.getContext(), PayVipActivity.class);
		intent.putExtra("vip", service);
		intent.putExtra("info", VelmeRoApp.getInstance().getAppInfo());
		// The "vip" extra is whatever service holds at the moment of the tap, which is null unless
		// something has assigned it.
		startActivityForResult(intent, 1);
	}
	
	// the activity page opens only after several taps
	public void goAct(View v) {
				
		// Trace: taps 1–3 raise the count from 0 to 3 and do nothing else. Tap 4 finds the count
		// at 3 and starts ActActivity, as does every tap after that.
		if (actClickCount < 3)  {
			actClickCount++;
		} else {
			
			Intent intent = new Intent(v.getContext(), ActActivity.class);
			startActivity(intent);
		
			
		}
	}
	

	public void openBronzeBox(View v) {
		// This guard is repeated in all three box methods. Only the "box" extra differs: 1 here, 2
		// for silver, 3 for gold.
		if(propId == 0) {
			Toast.makeText(context, "请选择道具", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(context, ClickBoxActivity.class);
			intent.putExtra("gameid", DjMainActivity.games.getGames().get(position).getGameid());
			intent.putExtra("propid", propId);
			intent.putExtra("box", 1);
			intent.putExtra("propName", propName);
			intent.putExtra("propIco", propIco);
			startActivity(intent);
		}
	}

	public void openSilverBox(View v) {
		if(propId == 0) {
			Toast.makeText(context, "请选择道具", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(context, ClickBoxActivity.class);
			intent.putExtra("gameid", DjMainActivity.games.getGames().get(position).getGameid());
			intent.putExtra("propid", propId);
			intent.putExtra("box", 2);
			intent.putExtra("propName", propName);
			intent.putExtra("propIco", propIco);
			startActivity(intent);
		}
	}
	
	public void openGoldBox(View v) {
		if(propId == 0) {
			Toast.makeText(context, "请选择道具", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(context, ClickBoxActivity.class);
			intent.putExtra("gameid", DjMainActivity.games.getGames().get(position).getGameid());
			intent.putExtra("propid", propId);
			intent.putExtra("box", 3);
			intent.putExtra("propName", propName);
			intent.putExtra("propIco", propIco);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// The buy-vip and buy-coin cases start the same pages as goBuyVip and goBuyCoin, so
		// changing a target means changing it in both places.
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_buy_vip:
			Intent getVipIntent = new Intent(v.getContext(), GetVipActivity.class);
			startActivity(getVipIntent);
			break;
		case R.id.img_buy_coin:

			Intent getCoinIntent = new Intent(v.getContext(), GGBuyActivity.class);
			startActivity(getCoinIntent);
			break;
		case R.id.img_my_card:
			Intent cardIntent = new Intent(v.getContext(), MyCardActivity.class);
			startActivity(cardIntent);
			break;
		case R.id.img_free_coin:
			Intent myIntent = new Intent(v.getContext(), MyActivity.class);
			startActivity(myIntent);
			break;
		case R.id.rl_select:
			Intent selectIntent = new Intent(context, SelectPropActivity.class);
			// Passes the same index on, so the selection page works on the same entry of
			// DjMainActivity.games.
			selectIntent.putExtra("position", position);
			startActivity(selectIntent);
			break;
		default:
			break;
		}	
	}
	
	public void loadBalance(){
		
		 // A new task object is made on each call, as a task is executed once per instance. The
		 // argument 0 is passed straight to execute.
		 new BalanceTask(GiftDetailActivity.this).execute(0);
		 
	}
	
	public void loadStatus(){
	    
		new UserInfoTask(GiftDetailActivity.this).execute();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver in onCreate.
		unregisterReceiver(propReceiver);
	}
}
