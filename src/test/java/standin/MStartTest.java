/*
 * Robolectric tests of the velmero launch path: StartActivity is driven until DjMainActivity
 * opens, and the results are read back from run.server's store, AppConfig and VelmeRoApp. A fresh
 * AppRun and GiftHome.fresh() come before every test, and run.stop() follows it, so users and
 * catalogue edits do not carry from one test to the next. Each test first changes the store or the
 * emulated phone, then launches, then checks either the registered user, the home grid, an update
 * dialog or a toast.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.dj.DjMainActivity;
import com.mz.cn.tools.AppConfig;
import com.mz.velmero.R;
import com.mz.velmero.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MStartTest {
	/**
	 * AppRun.toHome matches the started activity against this fully qualified class name, so it
	 * has to stay in step with DjMainActivity's package.
	 */
	static final String HOME = "com.mz.cn.dj.DjMainActivity";
	AppRun run;

	@Before
	public void setUp() throws Exception {
		run = new AppRun();
		GiftHome.fresh();
	}

	@After
	public void tearDown() {
		run.stop();
	}

	@Test
	public void firstStartRegistersAndShowsTheGamesGrid() throws Exception {
		final ActivityController<? extends Activity> home = AppRun.toHome(StartActivity.class, HOME, 300);
		assertNotNull(home);
		// Exactly one user proves a single registration per launch; the new user's uid is also
		// what the app keeps in AppConfig.nickname.
		assertEquals(1, run.server.store.users.size());
		User u = run.server.store.users.values().iterator().next();
		assertEquals("M", u.family);
		assertEquals(u.uid, AppConfig.nickname);
		final GridView grid = (GridView) home.get().findViewById(R.id.gridview_gift);
		// The grid adapter and VelmeRoApp.xmlBack both arrive after asynchronous loads, so the
		// checks below would race without this wait.
		AppRun.until(() -> grid.getAdapter() != null && VelmeRoApp.xmlBack != null);
		assertEquals(4, grid.getAdapter().getCount());
		// Layout runs first so the grid creates its child views; without it AppRun.texts would
		// miss the game names.
		AppRun.layout(home.get());
		assertTrue(AppRun.texts(home.get()).containsAll(java.util.Arrays.asList("王者荣耀", "穿越火线", "英雄联盟", "社区")));
		assertEquals(Integer.valueOf(10), VelmeRoApp.xmlBack.getPrices().get(0));
	}

	@Test
	public void theSameDeviceKeepsItsUid() throws Exception {
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 0));
		String uid = AppConfig.nickname;
		// Clearing the cached nickname forces the second launch to register again. Getting the
		// same uid back, with the store still at one user, shows the server recognises the device
		// rather than the cached value.
		AppConfig.nickname = null;
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 0));
		assertEquals(uid, AppConfig.nickname);
		assertEquals(1, run.server.store.users.size());
	}

	@Test
	public void aDeviceWithoutAnImeiRegistersToo() throws Exception {
		// A null device id is the case where the phone reports no IMEI; registration must still
		// produce one user.
		org.robolectric.Shadows.shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 0));
		assertEquals(1, run.server.store.users.size());
	}

	@Test
	public void aRadioThatNeverReportsItsMacStillRegisters() throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		// With Wi-Fi off and a null MAC, neither hardware id can be read, yet one user is still
		// expected.
		wifi.setWifiEnabled(false);
		org.robolectric.Shadows.shadowOf(wifi.getConnectionInfo()).setMacAddress(null);
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 0));
		assertEquals(1, run.server.store.users.size());
	}

	@Test
	public void aNewerVersionOffersTheUpdateInsteadOfHome() throws Exception {
		// Raising the version of entry "8" above the installed V1.0 makes StartActivity show the
		// update dialog instead of going home.
		run.server.store.catalog.getJSONObject("versions").getJSONObject("8").put("version", "1.1");
		Robolectric.buildActivity(StartActivity.class).setup();
		AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新,当前版本V1.0", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
		// A condition that is never true just waits the full 300 ms, so any late start of the home
		// activity would show up in the assertion that follows.
		AppRun.until(() -> false, 300);
		assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// Confirming the dialog should end in an ACTION_VIEW package-archive intent for the
		// downloaded 1.1 file.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = AppRun.nextIntent(null);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file:///sdcard/sampleapp/1.1.apk", install.getDataString());
	}

	@Test
	public void aFailedUpdateDownloadInstallsNothing() throws Exception {
		// An apk_url that the server cannot serve makes the download fail after the dialog is
		// confirmed.
		run.server.store.catalog.getJSONObject("versions").getJSONObject("8").put("version", "1.1").put("apk_url", "http://files.example/x/gone");
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// StartActivity finishing with no activity started means a failed download installs
		// nothing and does not go home either.
		AppRun.until(() -> start.isFinishing());
		assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void aFailedLoadOfTheGamesSaysSo() throws Exception {
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 0));
		// The user is already registered; once the server is stopped, a freshly built
		// DjMainActivity can only fail its games load, and that failure must show the
		// network-error toast.
		run.server.stop();
		Robolectric.buildActivity(DjMainActivity.class).setup();
		AppRun.toast("网络错误，请检查网络");
	}
}
