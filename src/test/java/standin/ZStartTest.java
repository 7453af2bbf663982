/*
 * Checks StartActivity's start-up path under Robolectric, with a new AppRun test server for each
 * test and GlobalState cleared first. The cases are device registration (request 10001) on first
 * start, reuse of the saved uid afterwards, giving up when the server is unreachable, the
 * no-network dialog and the version update. AppRun.toHome runs StartActivity through to
 * HomeActivity, and the server's request log shows which calls were made.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.velmero.R;
import com.zentetec.StartActivity;
import com.zentetec.tools.GlobalState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZStartTest {
	static final String HOME = "com.zentetec.HomeActivity";
	AppRun run;

	@Before
	public void setUp() throws Exception {
		run = new AppRun();
		// GlobalState is static and outlives each test, so it is cleared before StartActivity
		// runs.
		ZHome.fresh();
	}

	@After
	public void tearDown() {
		run.stop();
	}

	@Test
	public void firstStartRegistersTheDeviceAndShowsItsBalances() throws Exception {
		ActivityController<? extends Activity> home = AppRun.toHome(StartActivity.class, HOME, 300);
		assertNotNull(home);
		// The first start registers exactly one user, keyed by AppRun.IMEI. It saves that user's
		// uid in GlobalState and shows the user's mid and a balance of 0 on home.
		assertEquals(1, run.server.store.users.size());
		User u = run.server.store.users.values().iterator().next();
		assertEquals(AppRun.IMEI, u.device.getString("IMEI"));
		assertEquals(u.uid, GlobalState.uid);
		assertEquals(u.mid, text(home.get(), R.id.earnmoney_code));
		assertEquals("0", text(home.get(), R.id.money_total_balance));
	}

	@Test
	public void secondStartUsesTheSavedUidAndRestartRereadsBalances() throws Exception {
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 300));
		final User u = run.server.store.users.values().iterator().next();
		u.coins = 250;
		// Clearing the log makes the count below see only the second start, which must not
		// register again because the saved uid is reused.
		run.server.log.clear();

		final ActivityController<? extends Activity> home = AppRun.toHome(StartActivity.class, HOME, 300);
		assertNotNull(home);
		assertEquals(run.server.log.toString(), 0, run.count("server.example:8060/huobaohuodong3 10001"));
		assertEquals(1, run.server.store.users.size());
		assertEquals("250", text(home.get(), R.id.money_total_balance));

		u.coins = 300;
		// Stopping and restarting home must reread the balance: 300 instead of 250 can only come
		// from a new request made after the coins changed.
		home.pause().stop().restart().start().resume();
		AppRun.until(() -> text(home.get(), R.id.money_total_balance).equals("300"));
		assertFalse(home.get().isFinishing());
	}

	@Test
	public void registrationGivesUpAfterTwoRetriesWhenTheServerIsDown() throws Exception {
		// The stopped server's port becomes the HTTP proxy, so every request goes to a closed port
		// and fails to connect. The finally block clears these JVM-wide properties so that later
		// tests reach the server again.
		int port = run.server.port;
		run.server.stop();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			final Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
			// Once its retries are spent, StartActivity finishes with the network-error toast and
			// starts no other activity.
			AppRun.until(() -> start.isFinishing());
			assertEquals("网络异常,请重试..", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Test
	public void noNetworkOffersTheSettingsAndAsksNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, StartActivity shows the no-network dialog instead of contacting
		// the server. Its positive button opens the wireless settings and finishes the activity,
		// and the empty log shows that no request was sent.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("没有可用的网络", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, AppRun.nextIntent(null).getAction());
		assertTrue(start.isFinishing());
		assertTrue(run.server.log.isEmpty());
	}

	@Test
	public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 0));
		// Raising entry 4 of the catalog's versions to 3.1.0, above the installed 3.0.0 named in
		// the dialog title, makes the next start offer an update.
		run.server.store.catalog.getJSONObject("versions").getJSONObject("4").put("version", "3.1.0");
		Robolectric.buildActivity(StartActivity.class).setup();
		AppRun.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "版本更新,当前版本V3.0.0".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = AppRun.nextIntent(null);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Accepting the update installs the file from /sdcard/51money that is named after the new
		// version.
		assertEquals("file:///sdcard/51money/3.1.0.apk", install.getDataString());
	}
}
