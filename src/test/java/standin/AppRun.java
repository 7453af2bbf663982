/*
 * Harness for running the app under Robolectric. The constructor starts a StandInServer and
 * prepares the device; static helpers then drive screens. nextIntent and next take started intents
 * off the shadow application and build the matching activity, toHome follows the launch chain to a
 * given screen, and until and step advance the main looper and background threads in small slices.
 * install, archive and device provide what the system and installer would. stop must be called
 * after each test to stop the server and restore Store's clock and random source.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Runs the app's start flows under Robolectric against the in-process stand-in server. */
public class AppRun {
	/**
	 * Device id the shadow TelephonyManager reports, set in device().
	 */
	public static final String IMEI = "865123045678901";
	/** the intent that started the last screen opened by next() */
	public static Intent started;
	/**
	 * Started by the constructor; stop() shuts it down.
	 */
	public final StandInServer server;

	/** A fresh stand-in server and the phone. */
	public AppRun() throws Exception {
		server = StandInServer.start();
		device();
	}

	/** How many requests the server has had with this cmd (or with this whole log entry). */
	public int count(String cmd) {
		int n = 0;
		// toArray copies the log first, so requests logged while counting don't disturb the loop.
		for (String line : server.log.toArray(new String[0])) {
			// A line counts when it equals cmd or ends in a space and cmd, so count("20003")
			// matches "POST x 20003" but not "POST x 120003".
			n += line.equals(cmd) || line.endsWith(" " + cmd) ? 1 : 0;
		}
		return n;
	}

	public void stop() {
		server.stop();
		// Restores Store's static clock and random source, which a test may have fixed, so the
		// next test runs on real time.
		Store.clock = Clock.systemDefaultZone();
		Store.random = new Random();
	}

	/** The phone the app runs on: permissions, a Wi-Fi network, IMEI/IMSI, android_id. */
	public static void device() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
				Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.GET_TASKS);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(IMEI);
		shadowOf(tm).setSubscriberId("460001234567890");
		Settings.System.putString(app.getContentResolver(), "android_id", "9774d56d682e549c");
		// Both service classes are tried; the catch below passes over one that isn't on the
		// classpath.
		for (String service : new String[] {"com.zentetec.service.MoneyService", "com.mz.cn.service.MoneyService"}) {
			bindLikeTheSystem(app, service);
		}
	}

	/**
	 * Robolectric hands onServiceConnected whatever binder a test registered (null by default); the system
	 * hands it the one onBind returns and, when that is null, never calls it.
	 */
	static void bindLikeTheSystem(Application app, String name) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
			ComponentName component = new ComponentName(app, cls);
			Intent intent = new Intent(app, cls);
			// The service is built here only to get its binder, which is then handed to every
			// bindService for this intent.
			IBinder binder = Robolectric.buildService(cls).get().onBind(intent);
			// A null binder marks the component unbindable, so bindService reports failure instead
			// of connecting with null.
			if (binder == null) {
				shadowOf(app).declareComponentUnbindable(component);
			} else {
				shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
			}
		} catch (ClassNotFoundException e) {
			// that tree is not built
		}
	}

	/** The phone's external storage is /sdcard, as the code's literal paths assume. */
	public static void sdcard() {
		new File("/sdcard").mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
	}

	/** Runs the looper and the app's background work a little. */
	public static void step() throws InterruptedException {
		// Each step gives 50 ms of looper time plus 20 ms of real sleep, so background threads can
		// post their results.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		Thread.sleep(20);
	}

	public static boolean until(Callable<Boolean> done, long millis) throws Exception {
		// Checks done after every step until it is true or millis of wall time pass; it returns
		// false rather than failing, so toHome can use it just to wait.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			step();
			if (done.call()) {
				return true;
			}
		}
		return false;
	}

	/** Waits for done; fails when it doesn't come within 20 s. */
	public static void until(Callable<Boolean> done) throws Exception {
		assertTrue(until(done, 20000));
	}

	/** The next activity the app starts of this class (of any when null); others started before it are passed over. */
	public static Intent nextIntent(final Class<?> cls) throws Exception {
		// started is reset first; each poll takes one intent off the queue and keeps the first
		// match, so unmatched intents are consumed.
		started = null;
		assertTrue("no " + (cls == null ? "activity" : cls.getSimpleName()), until(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// An intent without a component, such as the installer's ACTION_VIEW, only matches
			// when cls is null.
			if (i != null && (cls == null || i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))) {
				started = i;
			}
			return started != null;
		}, 10000));
		return started;
	}

	/** The next screen of this class the app starts, built and laid out as the system would. */
	public static <T extends Activity> T next(Class<T> cls) throws Exception {
		// setup runs the activity through create, start, resume and visible; the layout then
		// builds its list rows.
		T a = Robolectric.buildActivity(cls, nextIntent(cls)).setup().get();
		layout(a);
		return a;
	}

	/** Clicks the view and starts the screen the app asks for. */
	public static <T extends Activity> T open(View v, Class<T> cls) throws Exception {
		v.performClick();
		return next(cls);
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	public static String text(View parent, int id) {
		View v = parent.findViewById(id);
		// Fails with an assertion when id isn't in the tree, instead of a NullPointerException at
		// the cast.
		assertNotNull(v);
		return ((TextView) v).getText().toString();
	}

	/** Waits until the last toast shown is text. */
	public static void toast(String text) throws Exception {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
		// The wait above gives up after 10 s without failing; this assertion then fails with both
		// texts shown.
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	/** The user scrolls the list to its end and lets go (what the list then tells its OnScrollListener). */
	public static void scrolled(AbsListView list) throws Exception {
		// Selecting the last item scrolls there and layout builds its rows. The list's context
		// must be an Activity for the cast to hold.
		list.setSelection(list.getCount() - 1);
		layout((Activity) list.getContext());
		Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
		report.setAccessible(true);
		// The private reportScrollStateChange is called by reflection, touch-scroll then idle, the
		// order a drag that ends reports to the listener.
		report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static PackageInfo packageInfo(String pkg) {
		// A bare PackageInfo with the package name set on it and on its ApplicationInfo.
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		return p;
	}

	/** What the installer reads from the APK file. */
	public static void archive(String path, String pkg) {
		// Keyed by file path: reading the archive at path returns this package.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(path, packageInfo(pkg));
	}

	/** What the installer does: the package is there, with a launcher activity. */
	public static void install(String pkg) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).installPackage(packageInfo(pkg));
		// Besides the package, a MainActivity with a MAIN/LAUNCHER filter lets a launch intent for
		// pkg resolve; keepInFront puts the same component on top.
		ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}

	/**
	 * Starts the launcher and every activity the flow starts after it, until an activity of class home is up
	 * and has had settleMillis to load; null when the flow ends elsewhere within 30 s.
	 */
	public static ActivityController<? extends Activity> toHome(Class<? extends Activity> launcher, final String home,
			long settleMillis) throws Exception {
		// The launcher is set up first; each loop step then takes one started intent off the
		// queue.
		ActivityController<? extends Activity> c = Robolectric.buildActivity(launcher).setup();
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			step();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Intents without a component, such as the installer's, are taken and dropped.
			if (next == null || next.getComponent() == null) {
				continue;
			}
			Class<?> cls = Class.forName(next.getComponent().getClassName());
			// Started components that are not activities are skipped; only activities get built.
			if (!Activity.class.isAssignableFrom(cls)) {
				continue;
			}
			@SuppressWarnings("unchecked")
			ActivityController<? extends Activity> started = Robolectric.buildActivity((Class<? extends Activity>) cls, next).setup();
			// c follows the latest activity built; earlier ones stay alive but are not returned.
			c = started;
			if (cls.getName().equals(home)) {
				// A check that never turns true makes until just step the looper for settleMillis,
				// so the home screen's loads can finish.
				until(new Callable<Boolean>() {
					public Boolean call() {
						return false;
					}
				}, settleMillis);
				return c;
			}
		}
		return null;
	}

	/** Measures and lays out the window at 480x800 (adapter views make their rows then). */
	public static View layout(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// Measured EXACTLY at 480x800 so list views know their height and create rows; before
		// this, adapter views hold no children and findViewWithTag finds nothing there.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		return root;
	}

	/** Lays out the window at 480x800 and writes it as a PNG. */
	public static File screenshot(Activity activity, File out) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		View root = layout(activity);
		endAnimations(root);
		root.draw(new Canvas(bitmap));
		out.getParentFile().mkdirs();
		// Closed in finally so the file handle is released even when compress throws.
		FileOutputStream fos = new FileOutputStream(out);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} finally {
			fos.close();
		}
		return out;
	}

	/** A drawing outside the window's frames doesn't advance animations (the fade-in of loaded images): end them. */
	private static void endAnimations(View v) {
		if (v.getAnimation() != null) {
			v.clearAnimation();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				endAnimations(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** The texts of all shown TextViews (buttons included), in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		// A hidden view is skipped with all its children, since isShown also checks its ancestors.
		if (!v.isShown()) {
			return;
		}
		// Empty texts are left out; buttons and edit fields are TextViews, so their texts are
		// included.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
