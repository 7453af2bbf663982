package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.dj.DjMainActivity;
import com.mz.cn.dj.GiftDetailActivity;
import com.mz.cn.tools.AppConfig;
import com.mz.velmero.R;
import com.mz.velmero.StartActivity;

import java.util.Random;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The gift-guide, chest, referral, VIP-pay and record jobs: StartActivity to DjMainActivity, then the screens after it. */
class GgRun {
	final StandInServer server;
	DjMainActivity home;
	User me;

	GgRun() throws Exception {
		server = StandInServer.start();
		AppRun.device();
		Environment.getExternalStorageDirectory().mkdirs();
		AppConfig.nickname = null;
		VelmeRoApp.xmlBack = null;
		DjMainActivity.person = null;
		RuntimeEnvironment.getApplication().getSharedPreferences("Gifts", 0).edit().putInt("count", 1).commit();
		home = (DjMainActivity) AppRun.toHome(StartActivity.class, "com.mz.cn.dj.DjMainActivity", 0).get();
		until(() -> home.findViewById(R.id.gridview_gift) instanceof AdapterView
				&& ((AdapterView<?>) home.findViewById(R.id.gridview_gift)).getAdapter() != null && VelmeRoApp.xmlBack != null);
		me = server.store.user(AppConfig.nickname);
		AppRun.layout(home);
	}

	/** The gift page of the first game, with its balance and VIP level loaded. */
	GiftDetailActivity gift() throws Exception {
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridview_gift);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		final GiftDetailActivity g = next(GiftDetailActivity.class);
		until(() -> g.service != null && text(g, R.id.tv_coin).startsWith("金币余额"));
		return g;
	}

	/** Clicks the clickable text with this label and starts the screen the app asks for. */
	<T extends Activity> T open(Activity a, String label, Class<T> cls) throws Exception {
		tap(a, label);
		return next(cls);
	}

	<T extends Activity> T next(Class<T> cls) throws Exception {
		final Intent[] started = new Intent[1];
		assertTrue("no " + cls.getSimpleName(), AppRun.until(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				started[0] = i;
			}
			return started[0] != null;
		}, 10000));
		T a = Robolectric.buildActivity(cls, started[0]).setup().get();
		AppRun.layout(a);
		return a;
	}

	static void tap(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		assertTrue("no " + label, v != null);
		v.performClick();
	}

	private static View find(View v, String label) {
		if (v instanceof TextView && v.isClickable() && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), label);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	static void until(Callable<Boolean> done) throws Exception {
		assertTrue(AppRun.until(done, 10000));
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** How many requests with this cmd the server has had. */
	int count(String cmd) {
		int n = 0;
		for (String line : server.log.toArray(new String[0])) {
			n += line.endsWith(" " + cmd) ? 1 : 0;
		}
		return n;
	}

	void stop() {
		server.stop();
		Store.random = new Random();
	}
}
