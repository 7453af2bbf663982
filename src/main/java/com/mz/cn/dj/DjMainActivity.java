/*
 * Runs the main home screen. On creation it fetches the game gift list and a remote JSON file, and
 * it refreshes the user's profile and marquee text on every resume. Results land in public static
 * fields (person, games, names, marquee strings, prefs) that the callbacks, tasks and other
 * screens read and write. It also publishes its handler through AppConfig.uiHandler and binds
 * MoneyService while it exists. Every server call builds a request bean, serialises it with Gson
 * and encrypts it with AesCipher under AppConfig.channelTag. The call then posts the result as the
 * body.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mz.cn.model.PointsInfo;
import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.GamesBack;
import com.mz.cn.djbean.GamesRequest;
import com.mz.cn.djbean.MarqueeRequest;
import com.mz.cn.djbean.PersonBack;
import com.mz.cn.djbean.PersonRequest;
import com.mz.cn.getjifen.EarnMoneyCenter;
import com.mz.cn.getgift.GGGamesActivity;
import com.mz.cn.service.MoneyService;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.AppUtils;
import com.mz.cn.vip.GGVipActivity;

import java.util.List;

import org.apache.http.entity.StringEntity;

public class DjMainActivity extends Activity implements android.view.View.OnClickListener{
	Context context;
	private ImageView tutorialIcon;
	public static PointsInfo requestManager = null;
	
	
	
	GridView giftGrid;
	GiftAdapter giftAdapter;
	
	
	/**
	 * Static, so the values outlive this instance and other classes can read them; they start
	 * empty.
	 */
	public static String marqueeText = "";
	public static String marqueeTitle = "";
	public static String marqueeLink = "";
	public static PersonBack person;
	/**
	 * Starts as an empty GamesBack so GiftAdapter has an object to read before the games response
	 * arrives.
	 */
	public static GamesBack games = new GamesBack();
	public static List<String> names;
	/**
	 * Exposed through AppConfig.uiHandler in onCreate so that other code can post messages to this
	 * screen's thread.
	 */
	private Handler handler = new DjMainHandler(DjMainActivity.this);
	private Intent serviceIntent = null;
	MoneyService moneyService = null;
	public static Activity activity;
	
	
	ServiceConnection serviceConnection = new DjMainServiceConnection(DjMainActivity.this);
	
	private long lastBackTime;
	
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dj_main);
		context = this;
		activity = this;
		// Each new instance overwrites the shared handler and activity reference, so the latest
		// home screen receives the messages.
		AppConfig.uiHandler = handler;
		AppUtils.resetRandomFlags();
		
		tutorialIcon = (ImageView) findViewById(R.id.img_xsjc);
		tutorialIcon.setOnClickListener(this);
		findViewById(R.id.home_earnmoney_layout).setOnClickListener(this);
		
		giftGrid = (GridView) findViewById(R.id.gridview_gift);
		giftAdapter = new GiftAdapter();
		giftGrid.setOnItemClickListener(new DjMainGameItemClickListener(DjMainActivity.this));
		// Started before prefs is assigned; callbacks that reach the static prefs could find it
		// null until the lines below run.
		loadGifts();
		
		
		prefs = getSharedPreferences("Gifts", MODE_PRIVATE);
		// A stored count of 0, or no count yet, opens TopDialogActivity over this screen.
		if (prefs.getInt("count", 0)==0) {
			startActivity(new Intent(context, TopDialogActivity.class));
		}
		
	}
	
	/**
	 * Runs on every return to the screen, so the profile and marquee are fetched again each time,
	 * not only on first launch.
	 */
	@Override
	protected void onResume() {
		super.onResume();	
		requestPerson();
		requestMarquee();
	}
	
	public void requestMarquee(){
		MarqueeRequest mr = new MarqueeRequest();
		mr.setUid(AppConfig.nickname);
		String data = VelmeRoApp.getInstance().getGson().toJson(mr);
		
		RequestParams params = new RequestParams();
		try {
			String xmlString = AesCipher.encrypt(data, AppConfig.channelTag);
			StringEntity e = new StringEntity(xmlString);
			params.setBodyEntity(e);
		} catch (Exception e) {
		}
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, "http://server.example/api", params, new DjMainMarqueeCallback(this));
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_xsjc:
			startActivity(new Intent(context, TutorialActivity.class));
			break;
		case R.id.home_earnmoney_layout:
			startActivity(new Intent(context, EarnMoneyCenter.class));
			break;
		}
		
	}
	
	public void goGames(View v) {
		startActivity(new Intent(context, GGGamesActivity.class));
	}
	
	public void goGuides(View v) {
		startActivity(new Intent(context, GGVipActivity.class));
	}
	
	public void openChests(View v) {
		new DjMainChestsTask(this).execute();
	}
	
	/**
	 * Reads the static games list directly, so its count and rows follow whatever the games
	 * callback last stored there.
	 */
	public class GiftAdapter extends BaseAdapter{
		public class ViewHolder {
	        ImageView icon;
	        TextView nameText;
	    }

		@Override
		public int getCount() {
			return games.getGames().size();
		}

		@Override
		public Object getItem(int position) {
			return games.getGames().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
				// Inflates a row only when no recycled view is given, and caches its two child
				// views in the tag so reused rows skip findViewById.
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(context).inflate(R.layout.view_dj_gift_item, null);
					holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
					holder.nameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
					convertView.setTag(holder);
				}else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				holder.nameText.setText(games.getGames().get(position).getName());
				// getIco() must be non-null, because toString() is called on it.
				VelmeRoApp.getInstance().getImageLoader().displayImage(games.getGames().get(position).getIco().toString(), holder.icon, VelmeRoApp.getInstance().getDisplayOptions());
			
			return convertView;
		}
		
	}
	
	public void loadGifts(){
        GamesRequest gr = new GamesRequest();
        gr.setUid(AppConfig.nickname);
		String data = VelmeRoApp.getInstance().getGson().toJson(gr);
		
		RequestParams params = new RequestParams();
		try {
			String xmlString = AesCipher.encrypt(data, AppConfig.channelTag);
			StringEntity e = new StringEntity(xmlString);
			params.setBodyEntity(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, "http://server.example/api", params, new DjMainGamesCallback(DjMainActivity.this));
		// Two independent requests: the encrypted games POST and a plain GET of a JSON file, each
		// with its own callback.
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.GET, "http://storage.example/daoju.json", new DjMainXmlCallback(DjMainActivity.this));
	}
	
	/**
	 * Static, so callbacks and other screens can trigger a profile refresh; DjMainPersonCallback
	 * gets no activity reference.
	 */
	public static void requestPerson(){
		PersonRequest pr = new PersonRequest();
		pr.setUid(AppConfig.nickname);
		String data = VelmeRoApp.getInstance().getGson().toJson(pr);	
		RequestParams params = new RequestParams();
		try {
			String xmlString = AesCipher.encrypt(data, AppConfig.channelTag);
			StringEntity e = new StringEntity(xmlString);
			params.setBodyEntity(e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, "http://server.example/api", params, new DjMainPersonCallback());
	}
	
	/**
	 * Runs DjMainLoadTask with the argument 0.
	 */
	public static void startPersonTask(){
		new DjMainLoadTask().execute(0);
	}
	
	public static void startGiftTask(){
		new DjMainInitTask().execute();
	}
	
	/**
	 * The bind happens before super.onStart, and any exception from it is only printed, so the
	 * screen still starts without the service.
	 */
	@Override
	protected void onStart() {
		serviceIntent = new Intent(this, MoneyService.class);
		try {
			bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}      
		
		super.onStart();
	}
	
	@Override
	protected void onDestroy() {
		try {
			// unbindService throws IllegalArgumentException when the connection is not bound,
			// which is why the call is wrapped.
			unbindService(serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 2000 ms exit. For example, with lastBackTime 0, a press at
			// 10000 ms shows the toast and stores 10000; a second press at 11500 differs by 1500,
			// so finish runs. The key is always consumed.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            }else {
                finish();
            }
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
