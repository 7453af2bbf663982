/*
 * Launch screen. It builds the key seed in GlobalState.cipherSeed, records the first launch date
 * in the "count" preferences, then checks the network. With a network, startHomeOrDownload either
 * runs UidFetchTask when the hidden device-id file is missing, or decrypts that file into
 * GlobalState.uid and runs VersionCheckTask. Without one, a dialog offers network settings or
 * exit. Downloader callbacks show progress and install a downloaded APK; discarding a download
 * moves on to HomeActivity.
 */
package com.zentetec;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import com.velmero.R;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.CryptoUtils;
import com.zentetec.tools.Downloader;
import com.zentetec.tools.GlobalState;
import com.zentetec.view.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

public class StartActivity extends Activity implements Downloader.DownloadCallback {
	private SharedPreferences prefs;

	Downloader downloadHelper;
	private ProgressDialog loadingDialog;
	/**
	 * Set in onCreate to the latest instance so other classes can reach it; the reference is held
	 * until the next launch replaces it.
	 */
	public static Activity currentActivity;
	private PackageManager packageManager;
	private PackageInfo packageInfo;
	private Signature[] signatures;
	private StringBuilder signatureBuilder;
	private String unusedText;

	LoadingDialog loadingPopup = null;
	Handler uiHandler = new StartHandler(this);
	/**
	 * Resolved when the activity is constructed, so the paths below are fixed for this instance.
	 */
	String externalPath = Environment.getExternalStorageDirectory().getPath();
	File systemDir = new File(externalPath + "/.system");
	File deviceIdFile = new File(externalPath + "/.system/"
			+ "bookyl.devid");
	int retryCount = 2;
	int maxRetries = 2;

	private final String installShortcutAction = "com.android.launcher.action.INSTALL_SHORTCUT";
	private final String uninstallShortcutAction = "com.android.launcher.action.UNINSTALL_SHORTCUT";

	@Override
	protected void onResume() {

		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingPopup = LoadingDialog.createDialog(this);
		packageManager = getPackageManager();
		signatureBuilder = new StringBuilder();
		// The seed is built in three steps: this literal, then the package name appended, then a
		// fixed prefix added in front. saveUid and readDeviceId both use the result, so changing
		// any step makes existing id files undecryptable.
		GlobalState.cipherSeed = "@CIPHER_KEY@";

		 GlobalState.cipherSeed +="com.velmero";
				
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date(System.currentTimeMillis()));

		GlobalState.cipherSeed = "2016" + GlobalState.cipherSeed;
		prefs = getSharedPreferences("count", MODE_PRIVATE);
		// Written only when absent, so "time" keeps the first launch's yyyy-MM-dd date; commit
		// writes synchronously.
		String time = prefs.getString("time", null);
		if (time == null) {
			prefs.edit().putString("time", date).commit();

		}

		setContentView(R.layout.activity_startx);
		currentActivity = this;

		checkNetworkAndStart();
	}

	private boolean deviceIdExists() {
		return deviceIdFile.exists();
	}
	
	/**
	 * Reads the id file in one read sized by available(), decodes it as UTF-8 and decrypts it with
	 * cipherSeed. If decryption throws, it starts StartTokenTask and returns null.
	 * startHomeOrDownload then skips fetchStartupConfig, leaving the token task as the only way
	 * forward.
	 */
	private String readDeviceId() {

		// Creates the hidden directory so a later saveUid has a place to write.
		if (!systemDir.exists()) {
			systemDir.mkdirs();
		}

		String res = "";
		try {
			FileInputStream fin = new FileInputStream(deviceIdFile);
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String deviceId = null;
		try {
			deviceId = CryptoUtils.decryptAes(res, GlobalState.cipherSeed);
		} catch (Exception e) {
			e.printStackTrace();
			fetchDeviceIdFromServer();
		}
		return deviceId;

	}

	private void fetchDeviceIdFromServer() {
		new StartTokenTask(this).execute(new Void[0]);
	}

	/**
	 * The file is written only when it does not exist yet, so an id that is already stored is
	 * never overwritten.
	 */
	void saveUid(String deviceId) {
		try {
			deviceId = CryptoUtils
					.encryptAes(deviceId, GlobalState.cipherSeed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		File appDataDir = new File(externalPath + "/.system");
		if (!appDataDir.exists()) {
			appDataDir.mkdir();
		}
		if (!deviceIdFile.exists()) {
			try {
				deviceIdFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				// 创建文件输出流
				FileOutputStream fout = new FileOutputStream(deviceIdFile);
				// 将字符串写入到文件中
				fout.write(deviceId.getBytes());
				fout.flush();
				fout.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void checkNetworkAndStart() {
		// Installed user packages are gathered before the network check, whichever branch follows.
		GlobalState.pendingPackages = AppHelper.getUserPackages(this);
		if (!isNetworkAvailable()) // 如果当前没有可用的网络
		{
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("没有可用的网络").setMessage("是否对网络进行设置?");

			ad.setPositiveButton("是", new StartNetworkDialogYesListener(this))
					.setNegativeButton("否", new StartExitListener(this)).show();

		} else {
			startHomeOrDownload();
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager mgrConn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as unavailable rather than throwing.
		return mgrConn.getActiveNetworkInfo() != null ? mgrConn
				.getActiveNetworkInfo().isAvailable() : false;
	}

	public void setFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * Passes a single empty string as the task's argument.
	 */
	private void fetchStartupConfig() {

		new VersionCheckTask(this).execute(new String[]{""});

	}

	@Override
	public void showLoadingDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loading. Please wait...");
		loadingDialog.setMax(100);
		loadingDialog.show();

	}

	@Override
	public void updateProgress(final Integer result) {

		// Requires showLoadingDialog to have run first. Example: 75 shows "Loading. Please
		// wait...75%".
		loadingDialog.setMessage("Loading. Please wait..." + result + "%");

	}

	@Override
	public void onDownloadComplete(File file) {
		loadingDialog.cancel();
		installApk(file);
	}
	

	/**
	 * After deleting the file it still continues to HomeActivity, so a skipped download does not
	 * stall startup.
	 */
	@Override
	public void discardDownload(File file) {
		file.delete();
		startActivity(new Intent(this, HomeActivity.class));
		this.finish();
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
	 * Example trace: no id file runs UidFetchTask. An existing file that decrypts stores the uid
	 * and runs VersionCheckTask. A file that fails to decrypt leaves uid null and relies on the
	 * StartTokenTask that readDeviceId started.
	 */
	final void startHomeOrDownload() {

		if (!deviceIdExists()) {
			new UidFetchTask(this).execute(new Void[0]);
		} else {
			GlobalState.uid = readDeviceId();
			if (GlobalState.uid != null) {
				fetchStartupConfig();
			}
		}

	}

	final void fetchUserInfo() {
		// Passes a single empty string to UserDataTask.
		new UserDataTask(this).execute(new String[]{""});
	}

	@Override
	protected void onDestroy() {
		// The popup is cancelled whether or not it is showing, so its window is not left behind.
		if (loadingPopup != null) {
			loadingPopup.cancel();
		}

		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
