/*
 * Test harness that drives the app from StartActivity to its DjMainActivity home, then into gift
 * pages, prop picking, labelled buttons and dialogs. The constructor clears static app fields that
 * an earlier test may have set and seeds Store.random. start or firstStart must run before home,
 * homeRun or me is used. The helpers find clickable text by label, wait with until and take the
 * next started activity with next.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The com.mz.cn gift jobs: StartActivity to DjMainActivity against a fresh stand-in server, and the screens after it. */
public class GiftHome extends AppRun {
	/**
	 * Set by firstStart, with homeRun as the controller for restarting it; both stay null until
	 * then.
	 */
	DjMainActivity home;
	ActivityController<? extends Activity> homeRun;
	/**
	 * The store's record for the nickname the app registered, looked up once loading has finished.
	 */
	User me;

	GiftHome() throws Exception {
		// Creates the external storage directory, so app code that writes files there finds it.
		Environment.getExternalStorageDirectory().mkdirs();
		// A fixed seed gives the same server draws in every run; a test may replace it, as the
		// chest test does.
		Store.random = new Random(11);
		fresh();
		// These are static fields of app classes, so they are cleared here instead of carrying
		// over from an earlier test.
		GiftDetailActivity.statusA = GiftDetailActivity.statusB = GiftDetailActivity.statusC = 0;
		DjMainActivity.marqueeText = DjMainActivity.marqueeLink = DjMainActivity.marqueeTitle = "";
	}

	/** This tree's state from an earlier test: no user, no games config, no profile. */
	public static void fresh() {
		AppConfig.nickname = null;
		VelmeRoApp.xmlBack = null;
		DjMainActivity.person = null;
	}

	/** A returning user's start: the first-run prompt was answered before. */
	DjMainActivity start() throws Exception {
		// A count of 1 in the Gifts preferences marks the first-run prompt as already answered;
		// commit writes it synchronously before the app starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("Gifts", 0).edit().putInt("count", 1).commit();
		return firstStart();
	}

	/** Registers the device and runs StartActivity to DjMainActivity with its games, daoju.json and profile loaded. */
	DjMainActivity firstStart() throws Exception {
		homeRun = AppRun.toHome(StartActivity.class, "com.mz.cn.dj.DjMainActivity", 0);
		home = (DjMainActivity) homeRun.get();
		// All four conditions must hold: the grid with its adapter, the games config in xmlBack,
		// the profile in person and a non-empty marquee.
		until(() -> home.findViewById(R.id.gridview_gift) instanceof AdapterView
				&& ((AdapterView<?>) home.findViewById(R.id.gridview_gift)).getAdapter() != null && VelmeRoApp.xmlBack != null
				&& DjMainActivity.person != null && !DjMainActivity.marqueeText.isEmpty());
		// Read after the wait, because the nickname is only set once registration is done.
		me = server.store.user(AppConfig.nickname);
		layout(home);
		return home;
	}

	/** The gift page of the game at this grid position, with its balance, VIP and box prices loaded. */
	GiftDetailActivity gift(int position) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridview_gift);
		// The grid needs laid-out children for getChildAt(position) to return a view to click.
		layout(home);
		grid.performItemClick(grid.getChildAt(position), position, position);
		final GiftDetailActivity g = next(GiftDetailActivity.class);
		// The wait needs the service, the balance text and a statusC above 0, which marks the box
		// prices as loaded.
		until(() -> g.service != null && text(g, R.id.tv_coin).startsWith("金币余额") && GiftDetailActivity.statusC > 0);
		return g;
	}

	/** rl_select, then the prop at this position of SelectPropActivity's grid. */
	void pick(GiftDetailActivity g, int position) throws Exception {
		SelectPropActivity s = open(g.findViewById(R.id.rl_select), SelectPropActivity.class);
		AdapterView<?> grid = (AdapterView<?>) s.findViewById(R.id.grid_prop);
		grid.performItemClick(grid.getChildAt(position), position, position);
		// Picking must finish SelectPropActivity; idling the main looper then delivers its result
		// to the gift page.
		assertTrue(s.isFinishing());
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the clickable text with this label and starts the screen the app asks for. */
	static <T extends Activity> T open(Activity a, String label, Class<T> cls) throws Exception {
		tap(a, label);
		return next(cls);
	}

	/** Clicks the clickable text with this label (a button without an id). */
	static View tap(Activity a, String label) {
		View v = find(a.getWindow().getDecorView(), label);
		// Fails with the missing label, instead of a later null pointer.
		assertTrue("no " + label, v != null);
		v.performClick();
		return v;
	}

	private static View find(View v, String label) {
		// Matches only clickable TextViews, which includes Buttons, with exactly this text; a
		// matching but non-clickable label is passed over.
		if (v instanceof TextView && v.isClickable() && label.equals(((TextView) v).getText().toString())) {
			return v;
		}
		// Searches depth first in child order and returns the first match; null when no view in
		// the tree matches.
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
		// Waits for the latest dialog to be showing, because it appears after a background reply.
		until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(msg, ((TextView) d.findViewById(R.id.tv_dialog_text)).getText().toString());
		d.findViewById(R.id.btn_affirm).performClick();
	}
}
