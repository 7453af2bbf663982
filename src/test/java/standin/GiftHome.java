package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.dj.DjMainActivity;
import com.mz.cn.dj.GiftDetailActivity;
import com.mz.cn.dj.SelectPropActivity;
import com.mz.cn.tools.AppConfig;
import com.mz.velmero.R;
import com.mz.velmero.StartActivity;

import java.util.Random;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The com.mz.cn gift jobs: StartActivity to DjMainActivity against a fresh stand-in server, and the screens after it. */
class GiftHome {
	final StandInServer server;
	DjMainActivity home;
	User me;
	/** the intent that started the last screen opened by next() */
	Intent started;

	GiftHome() throws Exception {
		server = StandInServer.start();
		AppRun.device();
		Store.random = new Random(11);
		AppConfig.nickname = null;
		VelmeRoApp.xmlBack = null;
		DjMainActivity.person = null;
		GiftDetailActivity.statusA = GiftDetailActivity.statusB = GiftDetailActivity.statusC = 0;
		DjMainActivity.marqueeText = DjMainActivity.marqueeLink = DjMainActivity.marqueeTitle = "";
	}

	/** A returning user's start: the first-run prompt was answered before. */
	DjMainActivity start() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Gifts", 0).edit().putInt("count", 1).commit();
		return firstStart();
	}

	/** Registers the device and runs StartActivity to DjMainActivity with its games, daoju.json and profile loaded. */
	DjMainActivity firstStart() throws Exception {
		home = (DjMainActivity) AppRun.toHome(StartActivity.class, "com.mz.cn.dj.DjMainActivity", 0).get();
		until(() -> home.findViewById(R.id.gridview_gift) instanceof AdapterView && VelmeRoApp.xmlBack != null
				&& DjMainActivity.person != null && !DjMainActivity.marqueeText.isEmpty());
		me = server.store.user(AppConfig.nickname);
		return home;
	}

	/** The gift page of the game at this grid position, with its balance, VIP and box prices loaded. */
	GiftDetailActivity gift(int position) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridview_gift);
		AppRun.layout(home);
		grid.performItemClick(grid.getChildAt(position), position, position);
		final GiftDetailActivity g = next(GiftDetailActivity.class);
		until(() -> text(g, R.id.tv_coin).startsWith("金币余额") && GiftDetailActivity.statusC > 0);
		return g;
	}

	/** rl_select, then the prop at this position of SelectPropActivity's grid. */
	void pick(GiftDetailActivity g, int position) throws Exception {
		SelectPropActivity s = open(g.findViewById(R.id.rl_select), SelectPropActivity.class);
		AdapterView<?> grid = (AdapterView<?>) s.findViewById(R.id.grid_prop);
		grid.performItemClick(grid.getChildAt(position), position, position);
		assertTrue(s.isFinishing());
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the view and starts the screen the app asks for, as the system would. */
	<T extends Activity> T open(View v, Class<T> cls) throws Exception {
		v.performClick();
		return next(cls);
	}

	<T extends Activity> T next(final Class<T> cls) throws Exception {
		started = null;
		assertTrue("no " + cls.getSimpleName(), AppRun.until(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				started = i;
			}
			return started != null;
		}, 10000));
		T a = Robolectric.buildActivity(cls, started).setup().get();
		AppRun.layout(a);
		return a;
	}

	/** Clicks the button with this text (one without an id). */
	static View tap(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		assertTrue("no " + label, v != null);
		v.performClick();
		return v;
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

	/** The AlertDialog2 shown last: its text is msg; then its confirm button is clicked. */
	static void confirm(String msg) throws Exception {
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(msg, ((TextView) d.findViewById(R.id.tv_dialog_text)).getText().toString());
		d.findViewById(R.id.btn_affirm).performClick();
	}

	/** Waits until the last toast shown is text. */
	static void toast(String text) throws Exception {
		AppRun.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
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
