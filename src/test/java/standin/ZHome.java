/*
 * Sets up the home-screen tests. The constructor clears GlobalState and registers a user in the
 * test server's store under AppRun.IMEI, so that start() can run StartActivity through to
 * HomeActivity and keep it in home. Before starting, tests add referred users with referral() and
 * fix the store's clock with at().
 */
package standin;

import android.app.Activity;
import android.widget.TextView;

import com.zentetec.StartActivity;
import com.zentetec.tools.GlobalState;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;

import org.json.JSONObject;

/** The com.zentetec home jobs: a user the server already knows, HomeActivity, and the screens it opens. */
public class ZHome extends AppRun {
	final User user;
	Activity home;

	ZHome() throws Exception {
		// fresh() runs before registration, so no user or uid left in GlobalState by an earlier
		// test is there when the app starts.
		fresh();
		// the device's identity, so the app's registration (10001) finds this user
		user = server.store.register("Z", new JSONObject(), AppRun.IMEI);
	}

	/** This tree's state from an earlier test: no user, no uid, no handler. */
	public static void fresh() {
		GlobalState.currentUser = null;
		GlobalState.uid = "";
		GlobalState.uiHandler = null;
		GlobalState.showToast = true;
	}

	/** The server's clock stands at this local time of Beijing. */
	static void at(String local) {
		ZoneId zone = ZoneId.of("Asia/Shanghai");
		// Asia/Shanghai is UTC+8 with no daylight saving, so a local time of 10:00:00 fixes the
		// clock at 02:00 UTC on the same day.
		Store.clock = Clock.fixed(LocalDateTime.parse(local).atZone(zone).toInstant(), zone);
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

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}
}
