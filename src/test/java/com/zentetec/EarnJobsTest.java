/*
 * Robolectric tests that drive the earning flows end to end against a StandInServer. Each test
 * builds an AppRun and resets the app's static lists, then reaches HomeActivity through home() and
 * clicks its way into the earn center, the recommended list or the task center. The helpers at the
 * bottom play the host's part: install and archive register packages, packageAdded delivers the
 * system broadcast, keepInFront sets the foreground app and runs polls, and relay serves files
 * without a Content-Length. Outcomes are read from the server's store tables, its request log, the
 * latest toast and the next started intent.
 */
package com.zentetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.archive;
import static standin.AppRun.install;
import static standin.AppRun.next;
import static standin.AppRun.nextIntent;
import static standin.AppRun.open;
import static standin.AppRun.until;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velmero.R;
import com.zentetec.home.activity.earncenter.DetailActivity;
import com.zentetec.home.activity.earncenter.EarnMoneyCenter;
import com.zentetec.home.activity.goodcenter.GoodCenter;
import com.zentetec.home.activity.moretask.TaskCenter;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.service.Poll;
import com.zentetec.tools.GlobalState;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AppRun;
import standin.ZHome;
import standin.User;

/** The earning jobs, started from HomeActivity's 体验 tab against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class EarnJobsTest {
	/**
	 * Package of app 301 once installed; GAME_APK is where the earn list's download of 301 is
	 * expected to land.
	 */
	static final String GAME = "com.example.xiaoxiaole";
	static final String GAME_APK = "/sdcard/51money/xiaoxiaole.apk";
	/**
	 * Files removed in setUp so no test starts with an APK already on disk; a leftover file moves
	 * an app straight to the trial list, as the restart step of the first test shows.
	 */
	static final String[] FILES = {"xiaoxiaole.apk", "jizhang.apk", "tianqi.apk", "gongjiao.apk", "cidian.apk"};
	AppRun run;
	HomeActivity home;
	HttpServer relay;
	/**
	 * The relay's handler waits on this before answering. A count of zero lets requests through at
	 * once, and a test swaps in a latch of one to hold a download open. It is volatile because the
	 * handler reads it on the HTTP server's thread.
	 */
	volatile CountDownLatch hold = new CountDownLatch(0);

	@Before
	public void setUp() throws Exception {
		run = new AppRun();
		ZHome.fresh();
		// The app keeps these lists and flags in static fields, which outlive a single test in the
		// same JVM, so each is reset by hand here.
		GlobalState.pendingPackages = null;
		GlobalState.promoTasks.clear();
		GlobalState.failedTasks.clear();
		GlobalState.currentTask = null;
		// Set back to true because moreTasksShowsItsIntroductionUntilTurnedOff turns it off
		// through the intro's switch.
		GlobalState.autoDownload = true;
		EarnMoneyCenter.pendingApps.clear();
		EarnMoneyCenter.checkinApps.clear();
		EarnMoneyCenter.otherApps.clear();
		GoodCenter.apps.clear();
		// a fresh install
		AppRun.sdcard();
		new File("/sdcard/.system/bookyl.devid").delete();
		for (String f : FILES) {
			new File("/sdcard/51money/" + f).delete();
		}
	}

	@After
	public void tearDown() {
		// The handler may be blocked on hold; counting it down first lets that request finish
		// instead of leaving a thread waiting when stop(0) runs.
		if (relay != null) {
			hold.countDown();
			relay.stop(0);
		}
		// Also restores Store's clock and random source, which a test may have replaced.
		run.stop();
	}

	// --- the jobs ---

	@Test
	public void downloadingAnAppReportsItsFileAndMovesItToTheTrialList() throws Exception {
		EarnMoneyCenter center = earnCenter();
		// row climbs from the download button to its list row, whose detail button opens
		// DetailActivity with the app's description.
		View detail = row(EarnMoneyCenter.earnListView, new AppInfo2("302")).findViewById(R.id.earnlist_item_detail);
		detail.performClick();
		assertTrue(nextIntent(DetailActivity.class).getStringExtra("detail").startsWith("下载安装后打开记一笔账"));

		// After the download the server has a uid:301 row in z_app_downloads, and 301 has moved
		// from pendingApps to checkinApps; the exp tab is flipper child 1.
		download(center, "301");
		assertTrue(run.server.store.table("z_app_downloads").containsKey(uid() + ":301"));
		assertFalse(EarnMoneyCenter.pendingApps.contains(new AppInfo2("301")));
		assertTrue(EarnMoneyCenter.checkinApps.contains(new AppInfo2("301")));
		center.findViewById(R.id.earn_center_exp).performClick();
		assertEquals(1, ((ViewFlipper) center.findViewById(R.id.main_flipper)).getDisplayedChild());

		// a restart: the app not yet tried is offered again, and its file already there moves it to the trial list
		ZHome.fresh();
		EarnMoneyCenter.pendingApps.clear();
		EarnMoneyCenter.checkinApps.clear();
		home = null;
		earnCenter();
		// The file from the first download is still on disk, so clicking 301 again only needs to
		// bring it back into checkinApps.
		EarnMoneyCenter.earnListView.findViewWithTag(new AppInfo2("301")).performClick();
		until(() -> EarnMoneyCenter.checkinApps.contains(new AppInfo2("301")));
	}

	@Test
	public void aDownloadedAppInstallsFromTheTrialListAndStartsFromItsPage() throws Exception {
		Activity introduce = trialPage();
		// The go button of an installed app's trial page carries the trial label; the sign tab's
		// page shows a different label for the same app.
		assertEquals("体验", ((Button) introduce.findViewById(R.id.introduce_go)).getText().toString());
		introduce.findViewById(R.id.introduce_go).performClick();
		assertEquals(GAME, nextIntent(null).getComponent().getPackageName());
		// Starting the app records it in GlobalState.promoTasks under its package name.
		assertTrue(GlobalState.promoTasks.containsKey(GAME));
	}

	@Test
	public void aTrialAppKeptInFrontLongEnoughEarnsItsCoinsOnce() throws Exception {
		trialPage().findViewById(R.id.introduce_go).performClick();
		// moneyService is only set when onServiceConnected got a real binder, which
		// AppRun.bindLikeTheSystem arranges.
		assertNotNull("onBind hands its binder", home.moneyService);
		// Seven polls with GAME in front complete the trial; one poll does not, as
		// aTrialLeftTooSoonShowsItsHintAndEarnsNothing shows.
		keepInFront(GAME, 7);
		until(() -> !EarnMoneyCenter.checkinApps.contains(new AppInfo2("301")));
		assertEquals("温馨提示:由于您有效完成软件操作，大幅缩短体验时间，成功获得金币80,可以退出", ShadowToast.getTextOfLatestToast());
		assertEquals(80, user().coins);
		// One more poll after the credit must not report the trial again: still one 20003 request
		// and 80 coins.
		Poll.tick(home.moneyService);
		assertEquals(1, run.count("api.example:8060/gateway 20003"));
		assertEquals(80, user().coins);
	}

	@Test
	public void anInstalledTrialAppSignsInFromTheSignTab() throws Exception {
		install(GAME);
		home();
		// credited for its trial yesterday: the sign-in of today is open
		run.server.store.<JSONObject>table("z_app_downloads").put(uid() + ":301", new JSONObject().put("date", "2026-01-01"));
		run.server.store.<JSONObject>table("z_app_credits").put(uid() + ":301", new JSONObject().put("signs", 0).put("last", "2026-01-01"));
		EarnMoneyCenter center = earnCenter();
		// An app the server already counts as downloaded is not offered in the earn list, and the
		// fast-get button stays hidden.
		assertFalse(EarnMoneyCenter.pendingApps.contains(new AppInfo2("301")));
		assertFalse(center.findViewById(com.mz.velmero.R.id.btn_fast_get).isShown());
		center.findViewById(R.id.earn_center_sign).performClick();
		// The sign tab is flipper child 2; AppRun.layout then builds mainListView's rows so
		// findViewWithTag can reach them.
		assertEquals(2, ((ViewFlipper) center.findViewById(R.id.main_flipper)).getDisplayedChild());
		AppRun.layout(center);
		EarnMoneyCenter.mainListView.findViewWithTag("301").performClick();
		Activity introduce = next(com.zentetec.home.activity.earncenter.IntroduceActivity.class);
		assertEquals("签到", ((Button) introduce.findViewById(R.id.introduce_go)).getText().toString());
		introduce.findViewById(R.id.introduce_go).performClick();
		assertEquals(GAME, nextIntent(null).getComponent().getPackageName());
		keepInFront(GAME, 7);
		// Signing in takes the app out of otherApps and credits 10 coins, not the trial's 80.
		until(() -> EarnMoneyCenter.otherApps.isEmpty());
		assertEquals("温馨提示:由于您有效完成软件操作，大幅缩短体验时间，成功获得金币10,可以退出", ShadowToast.getTextOfLatestToast());
		assertEquals(10, user().coins);
	}

	@Test
	public void aRecommendedAppPagesDownloadsInstallsAndIsReported() throws Exception {
		home();
		GoodCenter good = open(home.findViewById(R.id.home_exchange_layout), GoodCenter.class);
		// The first page brings two apps; reporting an idle scroll state makes the list ask for
		// the next page, which brings the third.
		until(() -> GoodCenter.apps.size() == 2);
		AppRun.layout(good);
		good.onScrollStateChanged(GoodCenter.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		until(() -> GoodCenter.apps.size() == 3);

		AppRun.layout(good);
		GoodCenter.listView.performItemClick(GoodCenter.listView.getChildAt(0), 0, 0);
		final Activity introduce = next(com.zentetec.home.activity.goodcenter.IntroduceActivity.class);
		assertEquals("安  装", ((Button) introduce.findViewById(R.id.introduce_go)).getText().toString());
		// Registered before the click, so the package manager can read the package from the file
		// once it is downloaded.
		archive("/sdcard/51money/tianqi.apk", "com.example.tianqi");
		// on a small screen the list is scrolled to its end: the app's row is off it
		GoodCenter.listView.setSelection(2);
		GoodCenter.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
		GoodCenter.listView.layout(0, 0, 480, 90);
		// With the list 90 pixels high and scrolled to its last item, row 401 is not laid out, so
		// the download's progress is checked on the introduce page's button, which ends at 100%.
		assertNull(GoodCenter.listView.findViewWithTag("401"));
		introduce.findViewById(R.id.introduce_go).performClick();
		until(() -> introduce.isFinishing());
		assertEquals("100%", ((Button) introduce.findViewById(R.id.introduce_go)).getText().toString());
		Intent install = nextIntent(null);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file:///sdcard/51money/tianqi.apk", install.getDataString());

		// install and packageAdded play the system's part; the app then reports the install, and
		// the server gains a uid:401 row in z_app_installs.
		install("com.example.tianqi");
		packageAdded("com.example.tianqi");
		until(() -> run.server.store.table("z_app_installs").containsKey(uid() + ":401"));
		// Once installed, row 401's state label shows its launch text, and clicking the row starts
		// the app.
		until(() -> "打开".equals(((TextView) AppRun.layout(good).findViewWithTag("state401")).getText().toString()));
		GoodCenter.listView.findViewWithTag("401").performClick();
		assertEquals("com.example.tianqi", nextIntent(null).getComponent().getPackageName());
	}

	@Test
	public void moreTasksShowsItsIntroductionUntilTurnedOff() throws Exception {
		home();
		Activity tasks = open(home.findViewById(R.id.task_center_wall), TaskCenter.class);
		// The first visit shows the introduction: mask gone, flipper on child 0, and the intro
		// activity started.
		assertEquals(View.GONE, tasks.findViewById(R.id.task_center_mask).getVisibility());
		assertEquals(0, ((ViewFlipper) tasks.findViewById(R.id.task_center_flipper)).getDisplayedChild());
		Activity intro = next(com.zentetec.home.activity.moretask.IntroduceActivity.class);
		((CheckBox) intro.findViewById(R.id.introduce_switch)).setChecked(true);
		assertFalse(GlobalState.autoDownload);
		intro.findViewById(R.id.exit).performClick();
		assertTrue(intro.isFinishing());
		tasks.findViewById(R.id.common_back).performClick();
		assertTrue(tasks.isFinishing());

		// On the second visit no activity is started, since the switch turned the introduction
		// off.
		open(home.findViewById(R.id.task_center_wall), TaskCenter.class);
		AppRun.step();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	// --- the rules ---

	@Test
	public void aTrialLeftTooSoonShowsItsHintAndEarnsNothing() throws Exception {
		trialPage().findViewById(R.id.introduce_go).performClick();
		// One poll is too short, so only the hint toast appears.
		keepInFront(GAME, 1);
		assertEquals("温馨提示:本次体验30秒,即可获得奖励金币.", ShadowToast.getTextOfLatestToast());
		// Seven more polls with this app in front instead of GAME must still earn nothing: no
		// 20003 request, no coins, and 301 stays in the trial list.
		keepInFront(RuntimeEnvironment.getApplication().getPackageName(), 7);
		assertFalse(run.server.log.contains("api.example:8060/gateway 20003"));
		assertEquals(0, user().coins);
		assertTrue(EarnMoneyCenter.checkinApps.contains(new AppInfo2("301")));
	}

	@Test
	public void emptyListsShowTheirNotices() throws Exception {
		// Both catalogs are empty; the earn center shows its mask, and pendingApps still holds
		// exactly one entry.
		run.server.store.catalog.put("z_earn_apps", new JSONArray()).put("z_good_apps", new JSONArray());
		EarnMoneyCenter center = earnCenter();
		assertEquals(View.VISIBLE, center.findViewById(R.id.earn_center_mask).getVisibility());
		assertEquals(1, EarnMoneyCenter.pendingApps.size());
		open(home.findViewById(R.id.home_exchange_layout), GoodCenter.class);
		// The recommended list reports its empty state by a toast, not a mask.
		until(() -> "精选没有上架".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void downloadsWithoutAContentLengthFinishAndTakeNoSecondClick() throws Exception {
		// Must run before earnCenter, so that the catalog already points at the relay when the
		// lists load.
		relay();
		EarnMoneyCenter center = earnCenter();
		download(center, "301");
		// the trial list fetches the file again once it is gone
		center.findViewById(R.id.earn_center_exp).performClick();
		AppRun.layout(center);
		new File(GAME_APK).delete();
		// A latch of one holds the relay's next answer until the list has been redrawn.
		hold = new CountDownLatch(1);
		EarnMoneyCenter.checkinListView.findViewWithTag("301").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The row's AppInfo2 is marked selected while its file is coming.
		until(() -> EarnMoneyCenter.checkinApps.get(0).isSelected());
		// the list is drawn again while the file is coming (as when the screen comes back): no second click
		EarnMoneyCenter.checkinAdapter.notifyDataSetChanged();
		AppRun.layout(center);
		assertFalse(EarnMoneyCenter.checkinListView.findViewWithTag("301").isClickable());
		// Releasing the latch lets the chunked body through; the installer intent then shows the
		// download finished without a length.
		hold.countDown();
		assertEquals("file://" + GAME_APK, nextIntent(null).getDataString());

		GoodCenter good = open(home.findViewById(R.id.home_exchange_layout), GoodCenter.class);
		until(() -> GoodCenter.apps.size() == 2);
		// In the recommended list the row's own button starts the download; its installer intent
		// shows that it also finished over the relay.
		archive("/sdcard/51money/tianqi.apk", "com.example.tianqi");
		AppRun.layout(good).findViewWithTag("401").performClick();
		assertEquals("file:///sdcard/51money/tianqi.apk", nextIntent(null).getDataString());
	}

	@Test
	public void aFailedDownloadShowsTheNetworkNoticeAndCanBeRetried() throws Exception {
		// With this file URL the download of 301 fails, and the app shows its network notice.
		run.server.store.catalog.getJSONArray("z_earn_apps").getJSONObject(0).put("furl", "http://apps.example/earn/xiaoxiaole");
		earnCenter();
		View button = EarnMoneyCenter.earnListView.findViewWithTag(new AppInfo2("301"));
		button.performClick();
		until(() -> "网络异常,请求超时,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// The same button works again after the failure: the server logs a second GET for the
		// file.
		button.performClick();
		until(() -> run.count("GET apps.example/earn/xiaoxiaole") == 2);
	}

	// --- the host: installer, launcher, foreground app ---

	/** The system's PACKAGE_ADDED broadcast, handed to the receivers the manifest declares for it. */
	static void packageAdded(String pkg) {
		// The intent carries a package: URI naming the package; the receivers found for it are
		// called directly, on this thread.
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		for (android.content.BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(added)) {
			r.onReceive(RuntimeEnvironment.getApplication(), added);
		}
	}

	/** This app in front for so many of MoneyService's 5-second polls. */
	void keepInFront(String pkg, int polls) throws Exception {
		// The shadow ActivityManager reports a single running task whose top activity belongs to
		// pkg, so every tick sees pkg in front.
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(pkg, pkg + ".MainActivity");
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(top));
		// Each tick stands for one 5-second round, so 7 polls are 35 seconds in front.
		for (int i = 0; i < polls; i++) {
			Poll.tick(home.moneyService);
		}
	}

	/**
	 * Points the apps' files at a server of this test that hands on the stand-in's file without a Content-Length
	 * (chunked), once hold is open.
	 */
	void relay() throws Exception {
		final InetAddress loopback = InetAddress.getLoopbackAddress();
		relay = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		// Each request waits on hold, then fetches the same URL, rebuilt from the Host header the
		// app sent, through the StandInServer used as an HTTP proxy, so the bytes are the server's
		// own file.
		relay.createContext("/", ex -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			URL file = new URL("http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI());
			byte[] body = file.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(loopback, run.server.port)))
					.getInputStream().readAllBytes();
			// A length of 0 makes the JDK's HttpServer send the body chunked, with no
			// Content-Length header.
			ex.sendResponseHeaders(200, 0);
			ex.getResponseBody().write(body);
			ex.close();
		});
		relay.start();
		// Port 0 let the server pick a free port; every furl in both catalogs is pointed at this
		// host and port, keeping its path.
		String at = "http://" + loopback.getHostAddress() + ":" + relay.getAddress().getPort();
		for (String list : new String[] {"z_earn_apps", "z_good_apps"}) {
			JSONArray apps = run.server.store.catalog.getJSONArray(list);
			for (int i = 0; i < apps.length(); i++) {
				apps.getJSONObject(i).put("furl", apps.getJSONObject(i).getString("furl").replaceFirst("http://[^/]+", at));
			}
		}
	}

	// --- the way there ---

	void home() throws Exception {
		// Follows the launch flow from StartActivity until HomeActivity is up, then gives it 300
		// ms to load.
		ActivityController<? extends Activity> c = AppRun.toHome(StartActivity.class, "com.zentetec.HomeActivity", 300);
		assertNotNull(c);
		home = (HomeActivity) c.get();
		// The tests start from this tab, flipper child 1, where the earn center and the other
		// entries are opened.
		home.findViewById(R.id.main_checkin).performClick();
		assertEquals(1, ((ViewFlipper) home.findViewById(R.id.main_flipper)).getDisplayedChild());
	}

	EarnMoneyCenter earnCenter() throws Exception {
		// home is reused when already set; the restart step clears it to force a new start flow.
		if (home == null) {
			home();
		}
		final EarnMoneyCenter center = open(home.findViewById(R.id.home_earnmoney_layout), EarnMoneyCenter.class);
		// Waits for the earn list to load, then lays out the window so its rows exist for
		// findViewWithTag.
		until(() -> !EarnMoneyCenter.pendingApps.isEmpty());
		AppRun.layout(center);
		return center;
	}

	/** Downloads an app from the earn list, as far as the report's toast. */
	void download(EarnMoneyCenter center, final String appid) throws Exception {
		EarnMoneyCenter.earnListView.findViewWithTag(new AppInfo2(appid)).performClick();
		// Waits up to 20 s; the finished download is seen by its toast alone.
		until(() -> "已下载完成,请到体验列表安装体验。".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Downloads an app, then installs it from the trial list, up to the trial page of the installed app. */
	Activity trialPage() throws Exception {
		EarnMoneyCenter center = earnCenter();
		download(center, "301");
		center.findViewById(R.id.earn_center_exp).performClick();
		AppRun.layout(center);
		// Registered before the click so the app can read the package from the downloaded file
		// when it checks it.
		archive(GAME_APK, GAME);
		assertTrue(EarnMoneyCenter.checkinListView.findViewWithTag("301").isClickable());
		EarnMoneyCenter.checkinListView.findViewWithTag("301").performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The package isn't installed yet, so the click asks whether to install; accepting starts
		// the installer on the file with the APK MIME type.
		assertEquals("发现应用被卸载或仍未安装，是否安装", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent installer = nextIntent(null);
		assertEquals("file://" + GAME_APK, installer.getDataString());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		install(GAME);
		// Now installed, the same row click opens the trial page instead of the dialog.
		EarnMoneyCenter.checkinListView.findViewWithTag("301").performClick();
		return next(com.zentetec.home.activity.earncenter.IntroduceActivity.class);
	}

	static View row(AbsListView list, Object tag) {
		// Three getParent calls lead from the tagged button to the row view; this relies on how
		// deeply the row layout nests it.
		return (View) list.findViewWithTag(tag).getParent().getParent().getParent();
	}

	String uid() {
		return GlobalState.uid;
	}

	User user() {
		// The server's user record for the app's current uid, where credited coins show.
		return run.server.store.user(uid());
	}
}
