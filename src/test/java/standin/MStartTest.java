package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.GridView;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.tools.AppConfig;
import com.mz.velmero.R;
import com.mz.velmero.StartActivity;

import java.util.concurrent.Callable;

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
	static final String HOME = "com.mz.cn.dj.DjMainActivity";
	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		AppRun.device();
		AppConfig.nickname = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void firstStartRegistersAndShowsTheGamesGrid() throws Exception {
		final ActivityController<? extends Activity> home = AppRun.toHome(StartActivity.class, HOME, 300);
		assertNotNull(home);
		assertEquals(1, server.store.users.size());
		User u = server.store.users.values().iterator().next();
		assertEquals("M", u.family);
		assertEquals(u.uid, AppConfig.nickname);
		final GridView grid = (GridView) home.get().findViewById(R.id.gridview_gift);
		assertTrue(AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && VelmeRoApp.xmlBack != null;
			}
		}, 5000));
		assertEquals(4, grid.getAdapter().getCount());
		AppRun.layout(home.get());
		assertTrue(AppRun.texts(home.get()).containsAll(java.util.Arrays.asList("王者荣耀", "穿越火线", "英雄联盟", "社区")));
		assertEquals(Integer.valueOf(10), VelmeRoApp.xmlBack.getPrices().get(0));
	}

	@Test
	public void theSameDeviceKeepsItsUid() throws Exception {
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 0));
		String uid = AppConfig.nickname;
		AppConfig.nickname = null;
		assertNotNull(AppRun.toHome(StartActivity.class, HOME, 0));
		assertEquals(uid, AppConfig.nickname);
		assertEquals(1, server.store.users.size());
	}

	@Test
	public void aNewerVersionOffersTheUpdateInsteadOfHome() throws Exception {
		server.store.catalog.getJSONObject("versions").getJSONObject("8").put("version", "1.1");
		Robolectric.buildActivity(StartActivity.class).setup();
		assertTrue(AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		}, 5000));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新,当前版本V1.0", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
		AppRun.until(new Callable<Boolean>() {
			public Boolean call() {
				return false;
			}
		}, 300);
		assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
