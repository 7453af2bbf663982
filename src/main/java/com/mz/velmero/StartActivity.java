/*
 * Runs the startup sequence. onCreate loads the bundled vip_rights.json into the app info, applies
 * the first-run preference, reads the version name and then checks the network. When online,
 * StartUidTask registers the stored device UUID, StartVersionTask compares versions, and
 * loadProfileAndStart opens DjMainActivity; when offline, a dialog offers settings or exit. Each
 * step continues from the previous task's onPostExecute, so the order is fixed.
 */
package com.mz.velmero;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.dj.DjMainActivity;
import com.mz.cn.getjifen.adapter.DownloadHelper;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.CipherUtil;
import com.mz.cn.tools.NetworkUtil;
import com.mz.cn.tools.ServerResponseParser;

import java.util.UUID;

public class StartActivity extends Activity {

	private static final String PREFS_NAME = "start";

	private SharedPreferences prefs;
	String versionName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		// 会员支付说明与话费开关
		VelmeRoApp.getInstance().setAppInfo(ServerResponseParser.parseVipRights(CipherUtil.readAssetFile(this, "vip_rights.json")));

		// prefs must be set before checkNetworkAndStart, because getDeviceUuid reads from it.
		prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// 已完成过一次体验的用户不再使用新手体验方式
		if (!prefs.getBoolean("firstRun", true)) {
			AppConfig.soundEnabled = false;
			AppConfig.vibrateEnabled = false;
		}
		try {
			// If this fails, versionName stays "", so any version from the server differs and the
			// upgrade prompt appears.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		checkNetworkAndStart();
	}

	/**
	 * 首次体验成功后调用, 记录下来供下次启动使用
	 */
	public static void markFirstRunDone() {
		// Writes to the same "start" preferences file that onCreate reads, through the application
		// context so it can be called without this activity. commit writes synchronously.
		VelmeRoApp.getInstance().getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit()
				.putBoolean("firstRun", false).commit();
	}

	private void checkNetworkAndStart() {
		if (NetworkUtil.getNetworkType(this) == -1) {
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle("没有可用的网络").setMessage("是否对网络进行设置?");
			ad.setPositiveButton("是", new StartSettingsListener(this))
					.setNegativeButton("否", new StartExitListener(this)).show();
		} else {
			new StartUidTask(this).execute(getDeviceUuid());
		}
	}

	/**
	 * Generates a random UUID once and persists it, so later launches register with the same id
	 * until the app data is cleared.
	 */
	private String getDeviceUuid() {
		String uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	final void checkVersion() {
		new StartVersionTask(this).execute();
	}

	/**
	 * 加载用户资料, 进入主页
	 */
	final void loadProfileAndStart() {
		// An AsyncTask can run only once, so the shared fetchTask is started only while it is
		// still PENDING; a second startup skips it.
		if (DownloadHelper.fetchTask.getStatus() == AsyncTask.Status.PENDING) {
			DownloadHelper.fetchTask.execute();
		}
		startActivity(new Intent(this, DjMainActivity.class));
		// Finishing removes the start screen, so pressing back on the main screen does not return
		// to it.
		finish();
	}
}
