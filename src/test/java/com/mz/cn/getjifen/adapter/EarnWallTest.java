/*
 * Drives the earn wall end to end under Robolectric against AppRun's server: it opens the wall
 * from the home screen, downloads an app, installs it, keeps it in front for a number of
 * MoneyService polls, and checks the server's per-user record, the user's score and the toasts.
 * tryNovel chains openWall, download, openTrialTab, install and MoneyServicePoll in that order.
 * offline and online point the http.proxyPort system property at a dead port or back at the
 * server. Static state in EarnMoneyCenter, AppConfig and DownloadHelper is reset in setUp and
 * tearDown because it outlives each test.
 */
package com.mz.cn.getjifen.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.nextIntent;
import static standin.AppRun.until;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mz.cn.getjifen.AppInfo;
import com.mz.cn.getjifen.EarnMoneyCenter;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.service.MoneyService;
import com.mz.cn.service.MoneyServicePoll;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.Md5Util;
import com.mz.cn.vip.GGBuyActivity;
import com.mz.velmero.R;
import com.mz.velmero.StartActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.util.Map;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.GiftHome;
import standin.User;

/** The earn wall: download and report, install and try, credit; from DjMainActivity's "赚金币". */
@RunWith(RobolectricTestRunner.class)
public class EarnWallTest {
	static final String NOVEL = "com.example.novel";
	/**
	 * The expected file path is the MD5 of the app's download URL under the fixed directory, so
	 * changing that URL in the server catalog or the app's naming scheme breaks every check on the
	 * file.
	 */
	static final String APK = "/sdcard/51money/" + Md5Util.md5("http://apps.example/earn/1501.apk") + ".apk";
	/**
	 * The tests compare this toast text whole, so any change to the app's credit message must be
	 * made here as well.
	 */
	static final String CREDITED = "温馨提示:由于您有效完成软件操作，大幅缩短体验时间，成功获得积分1.5,可以退出";

	final Application app = RuntimeEnvironment.getApplication();
	AppRun run;
	MoneyService service;
	ActivityController<EarnMoneyCenter> wall;
	User me;
	HttpServer front;

	@Before
	public void setUp() throws Exception {
		run = new AppRun();
		// a fresh install: nothing downloaded or tried, the first-run trial mode, the profile not yet read
		GiftHome.fresh();
		// With the profile cleared, openWall's wait for userInfo ends only after this test's run
		// has read the profile.
		AppConfig.userInfo = null;
		// A new task object for each test, so no task carries state from an earlier one.
		DownloadHelper.fetchTask = new FetchConfigTask();
		AppConfig.soundEnabled = AppConfig.vibrateEnabled = true;
		AppConfig.libaoMap.clear();
		AppConfig.installedPackages = null;
		// Both lists are static, so clearing them lets size checks such as 2 and 3 count only this
		// test's pages.
		EarnMoneyCenter.wallItems.clear();
		EarnMoneyCenter.checkinItems.clear();
		AppRun.sdcard();
		// Deleting the file first means an isFile check can only pass on a file this test's
		// download wrote.
		new File(APK).delete();
		// One service per test, the one that MoneyServicePoll.poll runs against.
		service = Robolectric.buildService(MoneyService.class).get();
	}

	@After
	public void tearDown() {
		// The timer is cancelled so that a trial timer scheduled in one test can't fire during the
		// next. The pending and idle tasks are cleared for the same reason.
		if (DownloadHelper.timer != null) {
			DownloadHelper.timer.cancel();
		}
		DownloadHelper.timer = null;
		DownloadHelper.pendingTask = DownloadHelper.idleTask = null;
		if (front != null) {
			front.stop(0);
		}
		run.stop();
	}

	@Test
	public void downloadingAnAppReportsItsMd5AndMovesItToTheTrialList() throws Exception {
		openWall();
		download("1501");
		assertTrue(new File(APK).isFile());
		assertEquals(Md5Util.md5File(new File(APK)), mine(1501).get("md5"));
		openTrialTab();
		assertEquals("悦读小说", EarnMoneyCenter.checkinItems.get(0).getName());
	}

	@Test
	public void tryingAnAppLongEnoughCreditsItsCoins() throws Exception {
		// Seven polls let 35 s pass on the main looper with the app in front; the credit must then
		// reach the score and remove the app from the trial list.
		tryNovel(7);
		until(() -> ShadowToast.showedToast(CREDITED));
		assertEquals(1.5, me.score, 0.001);
		assertFalse(EarnMoneyCenter.checkinItems.contains(new AppInfo2("1501")));
	}

	@Test
	public void leavingTheAppTooSoonCreditsNothing() throws Exception {
		// Two polls let only 10 s pass. Then the host app comes to the front and one more poll
		// sees it, which must bring the hint toast, no credit, and the app still in the trial
		// list.
		tryNovel(2);
		MoneyServicePoll.front(app.getPackageName());
		MoneyServicePoll.poll(service);
		assertTrue(ShadowToast.showedToast("温馨提示:本次体验30秒,即可获得奖励积分."));
		assertFalse(ShadowToast.showedToast(CREDITED));
		assertEquals(0, me.score, 0.001);
		assertTrue(EarnMoneyCenter.checkinItems.contains(new AppInfo2("1501")));
	}

	@Test
	public void aTrialIsCreditedOnlyOnce() throws Exception {
		tryNovel(7);
		until(() -> ShadowToast.showedToast(CREDITED));
		DownloadHelper.pendingTask.run(); // the 50 s timer of the trial, after the service's credit
		// The score check below shows that the second report added nothing to the 1.5 already
		// credited.
		until(() -> ShadowToast.showedToast("此应用不需要再体验"));
		assertEquals(1.5, me.score, 0.001);
	}

	@Test
	public void theWallStopsAskingAfterAnEmptyPage() throws Exception {
		openWall();
		// The first page holds two apps. The first idle scroll fetches one more (3), the second
		// gets an empty page, and the third must ask nothing, so three requests are counted under
		// "20001".
		assertEquals(2, EarnMoneyCenter.wallItems.size());
		for (int i = 0; i < 3; i++) {
			AppRun.layout(wall.get());
			wall.get().onScrollStateChanged(EarnMoneyCenter.earnMoneyListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			until(() -> !isLoading());
		}
		assertEquals(3, EarnMoneyCenter.wallItems.size());
		assertEquals(3, run.count("20001"));
	}

	@Test
	public void downloadsWithoutAContentLengthComplete() throws Exception {
		// The download is sent chunked, so the app's download gets no content length. It must
		// still finish with a matching md5, and the trial tab's download again must still end in
		// the install intent for the file.
		chunkedDownloads();
		openWall();
		download("1501");
		assertEquals(Md5Util.md5File(new File(APK)), mine(1501).get("md5"));
		openTrialTab();
		new File(APK).delete();
		shadowOf(app).clearNextStartedActivities();
		downloadAgain("1501");
		assertEquals(Uri.parse("file://" + APK), nextIntent(null).getData());
	}

	@Test
	public void aFailedDownloadCanBeTriedAgain() throws Exception {
		openWall();
		// The first click fails while offline and a second click after online() succeeds. The
		// trial tab's download again then fails offline, and after pause and resume its row must
		// show its label again.
		offline();
		AppRun.layout(wall.get());
		EarnMoneyCenter.earnMoneyListView.findViewWithTag(new AppInfo2("1501")).performClick();
		until(() -> ShadowToast.showedToast("网络异常,请求超时,请检查网络"));
		online();
		download("1501");

		openTrialTab();
		new File(APK).delete();
		offline();
		ShadowToast.reset();
		downloadAgain("1501");
		until(() -> ShadowToast.showedToast("网络异常,请求超时,请检查网络"));
		wall.pause().resume();
		AppRun.layout(wall.get());
		assertEquals("体验", ((TextView) EarnMoneyCenter.checkinListView.findViewWithTag("state1501")).getText().toString());
	}

	@Test
	public void aPageAfterAnEmptyFirstPageIsShown() throws Exception {
		JSONArray apps = run.server.store.catalog.getJSONArray("earn_apps");
		run.server.store.catalog.put("earn_apps", new JSONArray());
		openWall();
		assertEquals(0, EarnMoneyCenter.wallItems.size());
		run.server.store.catalog.put("earn_apps", apps);
		AppRun.layout(wall.get());
		wall.get().onScrollStateChanged(EarnMoneyCenter.earnMoneyListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		until(() -> !isLoading());
		assertEquals("记账助手", EarnMoneyCenter.wallItems.get(0).getName());
	}

	@Test
	public void theTrialTimerWithoutNetworkCreditsNothing() throws Exception {
		tryNovel(0);
		offline();
		DownloadHelper.pendingTask.run();
		until(() -> ShadowToast.showedToast("网络异常,请求超时,请检查网络"));
		assertEquals(0, me.score, 0.001);
	}

	@Test
	public void theWallOffersTheCoinShopAndNoSignTab() throws Exception {
		openWall();
		// The sign tab must not be visible on this wall; btn_fast_get must start GGBuyActivity,
		// the class given to nextIntent.
		assertFalse(wall.get().findViewById(R.id.earn_center_sign).isShown());
		wall.get().findViewById(R.id.btn_fast_get).performClick();
		nextIntent(GGBuyActivity.class);
	}

	/** From the home screen's "赚金币" to the wall's first page. */
	void openWall() throws Exception {
		final ActivityController<? extends Activity> home = AppRun.toHome(StartActivity.class, "com.mz.cn.dj.DjMainActivity", 0);
		assertNotNull(home);
		// The server's record for the nickname this run logged in with, whose score the credit
		// tests read.
		me = run.server.store.user(AppConfig.nickname);
		until(() -> AppConfig.userInfo != null);
		home.get().findViewById(R.id.home_earnmoney_layout).performClick();
		// The wall is built from the intent the home click started, so it sees whatever extras the
		// home screen added.
		wall = Robolectric.buildActivity(EarnMoneyCenter.class, nextIntent(EarnMoneyCenter.class)).setup();
		until(() -> !isLoading());
		assertFalse(wall.get().isFinishing());
	}

	/** The wall row's download button; then the file is reported and the row leaves the wall. */
	void download(final String appid) throws Exception {
		// A layout pass creates the list rows; findViewWithTag compares tags with equals, so a new
		// AppInfo2 with the same id must match the row's tag.
		AppRun.layout(wall.get());
		EarnMoneyCenter.earnMoneyListView.findViewWithTag(new AppInfo2(appid)).performClick();
		until(() -> ShadowToast.showedToast("已下载完成,请到体验列表安装体验。"));
		assertFalse(EarnMoneyCenter.wallItems.contains(new AppInfo2(appid)));
	}

	void openTrialTab() throws Exception {
		wall.get().findViewById(R.id.earn_center_exp).performClick();
		// Waits for loading to finish and for at least one trial row, then lays the rows out for
		// tag lookups.
		until(() -> !isLoading() && EarnMoneyCenter.checkinItems.size() > 0);
		AppRun.layout(wall.get());
	}

	/** The trial list's row of an app whose package file is gone, and its 立刻下载. */
	void downloadAgain(String appid) {
		// Trial rows are tagged with the plain id string, unlike the wall's AppInfo2 tags.
		EarnMoneyCenter.checkinListView.findViewWithTag(appid).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现应用和安装包被删除，是否重新下载", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The network is down: the proxy port has nothing behind it, until online(). */
	void offline() throws Exception {
		// Binding port 0 takes a free port, and closing it leaves nothing listening there, so
		// proxied requests are refused. Only the port changes; the proxy host is kept as it is.
		ServerSocket none = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		none.close();
		System.setProperty("http.proxyPort", String.valueOf(none.getLocalPort()));
	}

	void online() {
		System.setProperty("http.proxyPort", String.valueOf(run.server.port));
	}

	/** From now on a server in front of the stand-in sends the APK downloads chunked, with no content length. */
	void chunkedDownloads() throws Exception {
		// Requests to the main server go straight to it through this proxy, not through the system
		// properties that the next lines repoint.
		final Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), run.server.port));
		front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		front.createContext("/", ex -> {
			// Anything other than an APK is answered by the main server as usual.
			if (!ex.getRequestURI().getPath().endsWith(".apk")) {
				run.server.handle(ex);
				return;
			}
			byte[] apk = ex.getRequestURI().toURL().openConnection(standIn).getInputStream().readAllBytes();
			// A response length of 0 makes HttpServer send a chunked body, so the client sees no
			// content length.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(apk);
			ex.close();
		});
		front.start();
		// From here every request from the app goes through this server first.
		System.setProperty("http.proxyPort", String.valueOf(front.getAddress().getPort()));
	}

	/**
	 * Downloads the novel app, installs it from the trial list (the host's installer), opens it from the trial
	 * list's instructions and keeps it in front for this many of MoneyService's polls.
	 */
	void tryNovel(int polls) throws Exception {
		openWall();
		download("1501");
		openTrialTab();
		// The first click on the trial row finds the package not installed and asks to install it.
		EarnMoneyCenter.checkinListView.findViewWithTag("1501").performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现应用被卸载或仍未安装，是否安装", shadowOf(ask).getMessage().toString());
		// The APK file is prepared as package NOVEL before the install intent is sent.
		AppRun.archive(APK, NOVEL);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = nextIntent(null);
		assertEquals(Uri.parse("file://" + APK), install.getData());
		// The wall is stopped as if the installer were in front, then restarted once the server
		// has recorded the install.
		wall.pause().stop();
		install(NOVEL);
		until(() -> mine(1501).containsKey("installed"));
		wall.restart().start().resume();

		EarnMoneyCenter.checkinListView.findViewWithTag("1501").performClick();
		ActivityController<AppInfo> info = Robolectric.buildActivity(AppInfo.class, nextIntent(AppInfo.class)).setup();
		wall.pause().stop();
		// iknow on the info screen must launch NOVEL itself; after that, NOVEL is put in front and
		// polled.
		info.get().findViewById(R.id.iknow).performClick();
		assertEquals(NOVEL, nextIntent(null).getComponent().getPackageName());
		MoneyServicePoll.front(NOVEL);
		for (int i = 0; i < polls; i++) {
			MoneyServicePoll.poll(service);
		}
	}

	/** What the installer does with the APK: the package is there, with its launcher, and PACKAGE_ADDED is sent. */
	void install(String pkg) throws Exception {
		AppRun.install(pkg);
		// Robolectric registers the manifest's receivers by action only, so a package: intent would match none
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		// Each receiver registered for the action gets the package: intent directly, CheckInstall
		// included when it is registered.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			if (w.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)) {
				w.broadcastReceiver.onReceive(app, added);
			}
		}
	}

	boolean isLoading() throws Exception {
		// isLoading is a private field read through reflection, so renaming it breaks this helper
		// at run time.
		java.lang.reflect.Field f = EarnMoneyCenter.class.getDeclaredField("isLoading");
		f.setAccessible(true);
		return f.getBoolean(wall.get());
	}

	/** The server's record of my download, install and credit of this app. */
	Map<String, Object> mine(int appid) {
		// Records are keyed as uid:appid, so uid 7 and app 1501 look up "7:1501"; the result is
		// null before any download is reported.
		return run.server.store.<Map<String, Object>>table("earn_apps_user").get(me.uid + ":" + appid);
	}
}
