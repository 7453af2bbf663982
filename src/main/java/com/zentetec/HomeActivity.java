/*
 * Main screen after login. A ViewFlipper holds four tabs that the bottom buttons switch between,
 * and the other rows either start activities or run AsyncTasks that query the server and open
 * result screens. onCreate sends the user back to StartActivity when GlobalState has no current
 * user; otherwise it binds views and fills balances from that user. onResume binds MoneyService
 * when the system does not list it as running; HomeServiceConnection stores the instance in
 * moneyService, and onDestroy unbinds. Downloader callbacks show download progress and hand the
 * finished APK to the package installer.
 */
package com.zentetec;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.velmero.R;
import com.zentetec.home.activity.earncenter.EarnMoneyCenter;
import com.zentetec.home.activity.eventcenter.EventCenter;
import com.zentetec.home.activity.gamecenter.GameCenter;
import com.zentetec.home.activity.spreadcenter.SpreadCenter;
import com.zentetec.home.activity.goodcenter.GoodCenter;
import com.zentetec.home.activity.moretask.TaskCenter;
import com.zentetec.personal.activity.ChangePwActivity;
import com.zentetec.personal.activity.FixPersonalActivity;
import com.zentetec.service.MoneyService;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.Downloader;
import com.zentetec.tools.GlobalState;
import com.zentetec.tools.NetworkHelper;
import com.zentetec.view.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class HomeActivity extends Activity implements View.OnClickListener, Downloader.DownloadCallback {
	@SuppressWarnings("unused")
	private Button selfButton, homeButton, currentButton,
			moreButton, backButton;
	Button checkinButton;
	private Downloader downloadHelper;
	private ProgressDialog loadingDialog;
	/**
	 * Static, so it is created once per class load and outlives any single activity instance.
	 */
	public static Handler handler = new HomeInfoHandler();

	private Activity self;
	
	
	private RelativeLayout exchangeRecordLayout, spreadEventLayout,
			spareLayoutC, spareLayoutD, spreadInfoLayout, spreadUrlLayout,
			spreadIosLayout, spreadAndroidLayout, exchangeLayout,
			spreadFixInfoLayout, spreadFixPwLayout;
	/**
	 * Static and package-visible so other classes can update the balances. They point at the views
	 * of whichever instance last ran bindViews.
	 */
	static TextView moneyBalanceText, pointsBalanceText, earnCodeText;
	private static TextView unusedTextK, unusedTextL, unusedTextO, unusedTextP;
	static ImageView vipBadge;

	
	/**
	 * Private and never reassigned here, so the "flag" extra sent to the personal-info and
	 * password screens is always -1.
	 */
	private int requestFlag = -1;
    private long startTime;
    
	
	
	/**
	 * Null until HomeServiceConnection.onServiceConnected stores the bound service; its
	 * onServiceDisconnected dereferences this field.
	 */
	MoneyService moneyService = null;

	ServiceConnection serviceConnection = new HomeServiceConnection(this);
	private boolean bindingEnabled = true;
	LoadingDialog loadingPopup = null;

	/**
	 * Receives what=1 before and what=2 after each ExchangeLoadTask and SpreadUrlLoadTask.
	 */
	Handler uiHandler = new HomeProgressHandler(this);

	ViewFlipper mainFlipper;
	@Override
	protected void onResume() {
        // Only fills an empty slot, so a handler that another screen registered earlier is kept.
        if (GlobalState.uiHandler == null) {
			GlobalState.uiHandler = messageHandler;
		}
		
		// Runs on every resume, so a MoneyService that has stopped is bound again when the user
		// returns.
		ensureServiceRunning();
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		
		super.onStart();
	}

	/**
	 * Compares against the fully qualified class name as a string, so renaming or moving
	 * MoneyService would make the check always fail and rebind on each resume.
	 */
	private void ensureServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 50 running services are examined.
		List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(50);
		String testClassName = "com.zentetec.service.MoneyService";
		if (!isServiceRunning(services, testClassName)) {
			startMoneyService();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The refresh runs asynchronously, so the check below uses the GlobalState values from
		// before it completes.
		new UserInfoTask(this).execute(new String[0]);
		// A missing uid, user or member id all send the user back through StartActivity; finishing
		// first removes this screen from the back stack.
		if (GlobalState.uid == null || GlobalState.currentUser == null
				|| GlobalState.currentUser.getMid() == null) {
			finish();
			startActivity(new Intent(this, StartActivity.class));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_main);
		AppHelper.shufflePattern();
        loadingPopup = LoadingDialog.createDialog(HomeActivity.this);
        self=this;
        mainFlipper = (ViewFlipper)findViewById(R.id.main_flipper);
		 // Checked before bindViews because bindViews reads currentUser directly and would throw
		 // on null.
		 if (GlobalState.currentUser == null) {
	        	Intent intent=new Intent(this, StartActivity.class);	
		        startActivity(intent);
				finish();
				// The early return skips every view lookup and listener, so nothing below may
				// assume the activity is usable in this case.
				return;
			}
        bindViews();
        new StartupNoticeTask(this).execute(new Void[0]);
		homeButton = (Button) findViewById(R.id.main_home);
		checkinButton = (Button) findViewById(R.id.main_checkin);

		selfButton = (Button) findViewById(R.id.main_self);
		moreButton = (Button) findViewById(R.id.main_more);
		backButton=(Button) findViewById(R.id.home_back);
		backButton.setOnClickListener(new HomeCloseListener(this));

		// home activity is the default
		currentButton = homeButton;
		homeButton.setOnClickListener(this);
		checkinButton.setOnClickListener(this);
		selfButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		// Stored globally so other screens can size content to the display width.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		
		GlobalState.setScreenWidth(screenWidth);
		// The toast shows only when a network type is reported that is neither Wi-Fi nor -1.
		if (NetworkHelper.getNetworkType(this) != android.net.ConnectivityManager.TYPE_WIFI
				&& NetworkHelper.getNetworkType(this) != -1) {

			Toast.makeText(this, "土豪啊，打开WIFI再使用吧，流量很贵滴",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Requires GlobalState.currentUser to be non-null. The money text shows getACoins and the
	 * points text shows getLevel. Registered users see the VIP badge; others get a notice dialog
	 * instead. Every row then routes clicks to this activity's onClick.
	 */
	private void bindViews() {
		earnCodeText=(TextView) findViewById(R.id.earnmoney_code);
		vipBadge = (ImageView) findViewById(R.id.earnmoney_vip);
		moneyBalanceText = (TextView) findViewById(R.id.money_total_balance);
		pointsBalanceText = (TextView) findViewById(R.id.jifen_total_balance);
		exchangeRecordLayout = (RelativeLayout) findViewById(R.id.personal_exrecord);
		exchangeLayout = (RelativeLayout) findViewById(R.id.personal_exchange);
		
		spreadEventLayout = (RelativeLayout) findViewById(R.id.spread_event);
		spreadUrlLayout = (RelativeLayout) findViewById(R.id.spread_url);
		spreadInfoLayout = (RelativeLayout) findViewById(R.id.spread_info);
		spreadAndroidLayout = (RelativeLayout) findViewById(R.id.spread_android);
		spreadIosLayout = (RelativeLayout) findViewById(R.id.spread_ios);
		spreadFixInfoLayout = (RelativeLayout) findViewById(R.id.spread_fixinfo);
		spreadFixPwLayout = (RelativeLayout) findViewById(R.id.spread_fixpw);
		
		moneyBalanceText
				.setText(String.valueOf(GlobalState.currentUser.getACoins()));
		earnCodeText.setText(GlobalState.currentUser.getMid());
		pointsBalanceText.setText(String.valueOf(GlobalState.currentUser
				.getLevel()));
		
		if(GlobalState.currentUser.isRegistered())
		{
			vipBadge.setVisibility(View.VISIBLE);
		}else{
			new AlertDialog.Builder(this)
			.setTitle("温馨提示")
			.setMessage("您还不是推广员，请联系相关人员开通推广权限")
			.setPositiveButton("确定",  new DismissDialogListener(this)).show();
		}
		
		
		spreadEventLayout.setOnClickListener(this);
        exchangeRecordLayout.setOnClickListener(this);
        exchangeLayout.setOnClickListener(this);
        spreadUrlLayout.setOnClickListener(this);
        spreadInfoLayout.setOnClickListener(this);
        spreadAndroidLayout.setOnClickListener(this);
        spreadIosLayout.setOnClickListener(this);
        spreadFixInfoLayout.setOnClickListener(this);
        spreadFixPwLayout.setOnClickListener(this);
        findViewById(R.id.home_earnmoney_layout).setOnClickListener(this);
        findViewById(R.id.home_exchange_layout).setOnClickListener(this);
        findViewById(R.id.task_center_wall).setOnClickListener(this);
        // Each of these ids must exist in the layout, or findViewById returns null and the
        // listener call throws.
        for (int id : new int[] {R.id.home_income, R.id.home_income_ios, R.id.home_spread_center, R.id.home_event_center, R.id.home_game_center, R.id.home_guide})
            findViewById(id).setOnClickListener(this);

	}

	/**
	 * Clears the previous button's highlight before marking the new one. Because currentButton
	 * starts as homeButton, the first tap also resets the home button to white.
	 */
	void selectTab(Button buttonToHighlight) {
		currentButton.setBackgroundColor(Color.WHITE);
		buttonToHighlight.setBackgroundColor(0xFF90CAF9);
		currentButton = buttonToHighlight;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
	}

	Intent serviceIntent;

	/**
	 * BIND_AUTO_CREATE creates the service if needed. The service is only bound, never started
	 * here, so it lives as long as some binding to it exists.
	 */
	public void startMoneyService() {

		serviceIntent = new Intent(this, MoneyService.class);
		try {
			this.bindService(serviceIntent, serviceConnection,
					Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches by view id with independent checks. The ids are distinct, so exactly one branch
	 * runs per click.
	 */
	@Override
	public void onClick(View view) {

		if (view.getId() == R.id.spread_event) {
            new SpreadEventTask(this).execute(new Integer[0]);
		}
        if (view.getId() == R.id.personal_exrecord) {
            // Both list tasks receive 1 as their only argument; SpreadUrlLoadTask forwards it to
            // ApiClient.getAdvertList.
            new ExchangeRecordTask(this).execute(new Integer[]{1});
        }
        if (view.getId() == R.id.personal_exchange) {
            new ExchangeLoadTask(this).execute(new Void[0]);
        }
        if (view.getId() == R.id.spread_url) {
            new SpreadUrlLoadTask(this).execute(new Integer[]{1});
        }
        if (view.getId() == R.id.spread_info) {
            new ScoreAwardTask(this).execute(new String[0]);
        }
        if (view.getId() == R.id.spread_android) {
            new SpreadQueryTask(this).execute(new Void[0]);
        }
        if (view.getId() == R.id.spread_ios) {
            new SpreadQueryAltTask(this).execute(new Void[0]);
        }
        if (view.getId() == R.id.spread_fixinfo) {
            Intent intent = new Intent(this, FixPersonalActivity.class);
            intent.putExtra("flag", requestFlag);
            this.startActivity(intent);
        }
        if (view.getId() == R.id.spread_fixpw) {
            Intent intent = new Intent(this, ChangePwActivity.class);
            intent.putExtra("flag", requestFlag);
            this.startActivity(intent);
        }
        // The home and trial tabs
        if (view.getId() == R.id.main_home || view.getId() == R.id.main_checkin) {
            selectTab((Button) view);
            mainFlipper.setDisplayedChild(view == homeButton ? 0 : 1);
        }
        // The trial tab: earn coins, recommended apps, more tasks
        if (view.getId() == R.id.home_earnmoney_layout) {
            this.startActivity(new Intent(this, EarnMoneyCenter.class));
        }
        if (view.getId() == R.id.home_exchange_layout) {
            this.startActivity(new Intent(this, GoodCenter.class));
        }
        if (view.getId() == R.id.task_center_wall) {
            this.startActivity(new Intent(this, TaskCenter.class));
        }
        // The mine and more tabs
        if (view.getId() == R.id.main_self || view.getId() == R.id.main_more) {
            selectTab((Button) view);
            // The mine button shows child 2 and the more button shows child 3, giving the four
            // tabs positions 0 to 3.
            mainFlipper.setDisplayedChild(view == selfButton ? 2 : 3);
        }
        if (view.getId() == R.id.home_income || view.getId() == R.id.home_income_ios) {
            // The boolean is true for the Android income row and false for the iOS one.
            new IncomeLoadTask(this, view.getId() == R.id.home_income).execute(new Void[0]);
        }
        if (view.getId() == R.id.home_spread_center) {
            this.startActivity(new Intent(this, SpreadCenter.class));
        }
        if (view.getId() == R.id.home_event_center) {
            this.startActivity(new Intent(this, EventCenter.class));
        }
        if (view.getId() == R.id.home_game_center) {
            this.startActivity(new Intent(this, GameCenter.class));
        }
        if (view.getId() == R.id.home_guide) {
            this.startActivity(new Intent(this, GuideActivity.class));
        }
		view.getId();

	}

	@Override
	protected void onDestroy() {

		// Cancels the popup so its window is not left attached to a destroyed activity.
		if (loadingPopup != null && loadingPopup.isShowing()) {
			loadingPopup.cancel();
		}
		// unbindService throws IllegalArgumentException when this connection was never bound, for
		// example when the service was already running or onCreate returned early. The catch keeps
		// onDestroy completing.
		try {
			this.unbindService(serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	

	/**
	 * Linear scan that stops at the first matching class name; an empty list yields false.
	 */
	private boolean isServiceRunning(
			List<ActivityManager.RunningServiceInfo> runningServiceInfos,
			String className) {
		boolean isRunning = false;

		for (int i = 0; i < runningServiceInfos.size(); i++) {
			if (className.equals(runningServiceInfos.get(i).service
					.getClassName())) {
				isRunning = true;
				break;
			}
		}

		return isRunning;
	}

	@SuppressWarnings("unused")
	private String describeServices(
			List<ActivityManager.RunningServiceInfo> runningServiceInfos) {
		String serviceList = "";
		for (int i = 0; i < runningServiceInfos.size(); i++) {
			serviceList += runningServiceInfos.get(i).service.getClassName()
					+ " \n";
		}
		return serviceList;
	}

	private final String installShortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";
	private final String uninstallShortcutAction = "com.android.launcher.action.UNINSTALL_SHORTCUT";

	/**
	 * Creates a new dialog on every call, so updateProgress and onDownloadComplete need this to
	 * have run first or loadingDialog is null.
	 */
	@Override
	public void showLoadingDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loading. Please wait...");
		loadingDialog.setMax(100);
		loadingDialog.show();
	}

	@Override
	public void updateProgress(final Integer result) {
		// Example: a progress of 42 shows "Loading. Please wait...42%"; the dialog's max of 100 is
		// not used for this text.
		loadingDialog.setMessage("Loading. Please wait..." + result + "%");
	}

	@Override
	public void onDownloadComplete(File file) {
		// The dialog is closed before handing off to the installer.
		loadingDialog.cancel();
		installApk(file);
	}

	@Override
	public void discardDownload(File file) {
		// The delete result is ignored, so a file that cannot be removed stays on disk silently.
		file.delete();
	}

	private void installApk(File file) {
		if (file.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + file),
					"application/vnd.android.package-archive");
			startActivity(i);
		}
	}

	/**
	 * Created with the instance fields, so it already exists when onResume copies it into
	 * GlobalState.uiHandler.
	 */
	private Handler messageHandler = new HomeMessageHandler(this);

	boolean initialized=false;

	/**
	 * Reads one byte at a time until -1 and decodes with the platform default charset. On
	 * IOException it returns whatever was read so far. The stream is left open for the caller.
	 */
	public static String readStreamToString(InputStream in) {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		int i;
		try {
			i = in.read();
			while (i != -1) {
				bo.write(i);
				i = in.read();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bo.toString();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
}
