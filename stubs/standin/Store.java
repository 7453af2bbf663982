// Stand-in for the app's servers, which can't be had: their state. Users by uid (found or created by
// device identity at registration), the operator's catalog (catalog.json), the clock and the dice, and
// named tables that the ops of each job keep for themselves. One Store per StandInServer.start().
package standin;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store {
	/** Tests may set a fixed clock (Clock.fixed) and a seeded Random. */
	public static Clock clock = Clock.systemDefaultZone();
	public static Random random = new Random();

	public final JSONObject catalog;
	public final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, User> byDevice = new HashMap<String, User>();
	private final Map<String, Map<String, Object>> tables = new HashMap<String, Map<String, Object>>();
	/** recent events for the marquee (80017): "list", "list_coin", "list_vip" */
	public final Map<String, List<String>> marquee = new HashMap<String, List<String>>();
	private int nextUid = 100001;

	public Store() throws Exception {
		catalog = new JSONObject(readCatalog());
	}

	public static long now() {
		return clock.millis();
	}

	public static String format(long millis, String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(java.util.TimeZone.getTimeZone(clock.getZone()));
		return f.format(new Date(millis));
	}

	public static String today() {
		return format(now(), "yyyy-MM-dd");
	}

	public User user(String uid) {
		return uid == null ? null : users.get(uid);
	}

	/**
	 * Registration (10001): the user of this family that any of the given identities already belongs to,
	 * or a new one with a new uid and the catalog's "new_user" values. Empty identities are skipped.
	 */
	public User register(String family, JSONObject device, String... ids) throws Exception {
		User u = null;
		for (String id : ids) {
			if (u == null && id != null && id.length() > 0 && !id.equals("null")) {
				u = byDevice.get(family + ":" + id);
			}
		}
		if (u == null) {
			u = new User(String.valueOf(nextUid++), family, now());
			JSONObject init = catalog.getJSONObject("new_user").getJSONObject(family);
			u.isCaptain = init.optInt("is_captain");
			u.vip = init.optInt("vip");
			u.coins = init.optInt("a_coins");
			u.score = init.optDouble("a_score", 0);
			users.put(u.uid, u);
		}
		for (java.util.Iterator<String> it = device.keys(); it.hasNext();) {
			String key = it.next();
			if (!key.equals("cmd") && !key.startsWith("_")) {
				u.device.put(key, device.get(key));
			}
		}
		for (String id : ids) {
			if (id != null && id.length() > 0 && !id.equals("null")) {
				byDevice.put(family + ":" + id, u);
			}
		}
		return u;
	}

	/** A named table an ops class keeps for itself (e.g. "exchange_orders"), created on first use. */
	@SuppressWarnings("unchecked")
	public <T> Map<String, T> table(String name) {
		Map<String, Object> t = tables.get(name);
		if (t == null) {
			t = new LinkedHashMap<String, Object>();
			tables.put(name, t);
		}
		return (Map<String, T>) (Map<String, ?>) t;
	}

	/** Adds an event line to a marquee list ("list", "list_coin" or "list_vip"). */
	public void marquee(String list, String text) {
		List<String> l = marquee.get(list);
		if (l == null) {
			l = new ArrayList<String>();
			marquee.put(list, l);
		}
		l.add(text);
	}

	public static JSONArray array(List<?> list) {
		JSONArray a = new JSONArray();
		for (Object o : list) {
			a.put(o);
		}
		return a;
	}

	/**
	 * catalog.json: -Dstandin.catalog, else stubs/standin/catalog.json under the working directory or one
	 * of its parents, else the class path resource /standin/catalog.json.
	 */
	static String readCatalog() throws Exception {
		String set = System.getProperty("standin.catalog");
		if (set != null) {
			return new String(Files.readAllBytes(new File(set).toPath()), StandardCharsets.UTF_8);
		}
		for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
			File f = new File(dir, "stubs/standin/catalog.json");
			if (f.isFile()) {
				return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
			}
		}
		InputStream in = Store.class.getResourceAsStream("/standin/catalog.json");
		if (in == null) {
			throw new IllegalStateException("stubs/standin/catalog.json not found from " + System.getProperty("user.dir"));
		}
		try {
			java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			return new String(buf.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}
}
