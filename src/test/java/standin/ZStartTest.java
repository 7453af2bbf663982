package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.velmero.R;
import com.zentetec.StartActivity;
import com.zentetec.tools.GlobalState;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZStartTest {
	static final String HOME = "com.zentetec.HomeActivity";
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		AppRun.device();
		GlobalState.currentUser = null;
		GlobalState.statusText = "";
		GlobalState.uiHandler = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static String text(ActivityController<? extends Activity> c, int id) {
		return ((TextView) c.get().findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartRegistersTheDeviceAndShowsItsBalances() throws Exception {
		ActivityController<? extends Activity> home = AppRun.toHome(StartActivity.class, HOME, 300);
		assertNotNull(home);
		assertEquals(1, server.store.users.size());
		User u = server.store.users.values().iterator().next();
		assertEquals(AppRun.IMEI, u.device.getString("IMEI"));
		assertEquals(u.uid, GlobalState.statusText);
		assertEquals(u.mid, text(home, R.id.earnmoney_code));
		assertEquals("0", text(home, R.id.money_total_balance));
	}

	@Test
	public void secondStartUsesTheSavedUidAndRestartRereadsBalances() throws Exception {
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 300));
		final User u = server.store.users.values().iterator().next();
		u.coins = 250;
		server.log.clear();

		final ActivityController<? extends Activity> home = AppRun.toHome(StartActivity.class, HOME, 300);
		assertNotNull(home);
		assertFalse(server.log.toString(), server.log.contains("server.example:8060/huobaohuodong3 10001"));
		assertEquals(1, server.store.users.size());
		assertEquals("250", text(home, R.id.money_total_balance));

		u.coins = 300;
		home.pause().stop().restart().start().resume();
		assertTrue(AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return text(home, R.id.money_total_balance).equals("300");
			}
		}, 5000));
		assertFalse(home.get().isFinishing());
	}

	@Test
	public void registrationGivesUpAfterTwoRetriesWhenTheServerIsDown() throws Exception {
		int port = server.port;
		server.stop();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		try {
			final Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
			assertTrue(AppRun.until(new Callable<Boolean>() {
				public Boolean call() {
					return start.isFinishing();
				}
			}, 10000));
			assertEquals("网络异常,请重试..", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
