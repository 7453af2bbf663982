package standin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zentetec.StartActivity;
import com.zentetec.tools.GlobalState;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The com.zentetec home jobs: a user the server already knows, HomeActivity, and the screens it opens. */
class ZHome {
	final StandInServer server;
	final User user;
	Activity home;
	/** the intent that started the last screen opened by next() */
	Intent started;

	ZHome() throws Exception {
		server = StandInServer.start();
		AppRun.device();
		// HomeActivity binds this MoneyService; AppRun's one default binder may be the other tree's
		Intent bind = new Intent(RuntimeEnvironment.getApplication(), com.zentetec.service.MoneyService.class);
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				bind.getComponent(), Robolectric.buildService(com.zentetec.service.MoneyService.class).get().onBind(bind));
		GlobalState.currentUser = null;
		GlobalState.statusText = "";
		GlobalState.uiHandler = null;
		// the device's identity, so the app's registration (10001) finds this user
		user = server.store.register("Z", new JSONObject(), AppRun.IMEI);
	}

	/** Registers the device, runs StartActivity to HomeActivity. */
	Activity start() throws Exception {
		home = AppRun.toHome(StartActivity.class, "com.zentetec.HomeActivity", 300).get();
		return home;
	}

	/** A user who registered with the given referrer's code, on "Android 9" or "iOS 17". */
	User referral(User referrer, String id, String os) throws Exception {
		User d = server.store.register("Z", new JSONObject().put("OS", os), id);
		d.referrer = referrer.uid;
		return d;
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

	/** Waits until the last toast shown is text. */
	static void toast(String text) throws Exception {
		AppRun.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertTrue("toast " + ShadowToast.getTextOfLatestToast(), text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void until(java.util.concurrent.Callable<Boolean> done) throws Exception {
		assertTrue(AppRun.until(done, 10000));
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		View v = parent.findViewById(id);
		assertNotNull(v);
		return ((TextView) v).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The user scrolls the list to its end and lets go (what the list then tells its OnScrollListener). */
	static void scrolled(AbsListView list) throws Exception {
		list.setSelection(list.getCount() - 1);
		AppRun.layout((Activity) list.getContext());
		Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
		report.setAccessible(true);
		report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		report.invoke(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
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
		Store.clock = java.time.Clock.systemDefaultZone();
	}
}
