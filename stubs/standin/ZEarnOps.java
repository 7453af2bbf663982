// Stand-in for the app's servers, which can't be had: the app tasks of the Z gateway:
// 20001 earn list (apps this user has not been credited for, and trial apps whose daily sign-in is open today),
// 20006 recommended apps (paged); 20004 type 0 download report (the app_md5 must be the MD5 of the APK
// StaticFiles serves at the app's "furl"), type 1 install report; 20003 credit: the first claim after a
// download pays the trial coins (pre_exp_price while fewer than pre_exp users were credited today), later days
// pay sign_coins up to sign_days times, once a day (102 the same day, 103 when nothing is left, 101 unknown app,
// 402 not downloaded). Apps are catalog data ("z_earn_apps", "z_good_apps"). Every credit is also written to the
// user's income ledger, table "z_income" (uid -> list of {cat "exp", appname, date, coins}).
package standin;

import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZEarnOps implements Ops {
	static final int EARN_PAGE = 10;
	static final int GOOD_PAGE = 2;

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd != 20001 && cmd != 20003 && cmd != 20004 && cmd != 20006) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("Z")) {
			return Ops.err(402);
		}
		if (cmd == 20001 || cmd == 20006) {
			return list(store, u, cmd, Ops.num(req, "page", 1));
		}
		int type = Ops.num(req, "type", 0);
		JSONObject app = app(store, "z_earn_apps", Ops.num(req, "appid", -1));
		if (cmd == 20004 && type == 1 && app == null) {
			app = app(store, "z_good_apps", Ops.num(req, "appid", -1));
		}
		if (app == null) {
			return Ops.err(101);
		}
		String key = u.uid + ":" + app.getInt("appid");
		Map<String, JSONObject> downloads = store.table("z_app_downloads");
		if (cmd == 20004 && type == 1) {
			store.<JSONObject>table("z_app_installs").put(key, new JSONObject().put("date", Store.today()));
			return Ops.err(0);
		}
		if (cmd == 20004) {
			String md5 = Ops.str(req, "app_md5");
			if (md5 == null || !pad(md5).equalsIgnoreCase(apkMd5(app))) {
				return Ops.err(402);
			}
			downloads.put(key, new JSONObject().put("date", Store.today()).put("app_md5", md5));
			return Ops.err(0);
		}
		if (!downloads.containsKey(key)) {
			return Ops.err(402);
		}
		Map<String, JSONObject> credits = store.table("z_app_credits");
		Map<String, Integer> daily = store.table("z_app_daily");
		String day = app.getInt("appid") + ":" + Store.today();
		JSONObject credit = credits.get(key);
		int coins;
		if (credit == null) {
			int today = daily.containsKey(day) ? daily.get(day) : 0;
			if (today >= app.getInt("limit_exp1")) {
				return Ops.err(103);
			}
			coins = today < app.getInt("pre_exp") ? app.getInt("pre_exp_price") : app.getInt("coins");
			daily.put(day, today + 1);
			credit = new JSONObject().put("signs", 0);
			credits.put(key, credit);
		} else if (credit.getInt("signs") >= app.getInt("sign_days")) {
			return Ops.err(103);
		} else if (credit.getString("last").equals(Store.today())) {
			return Ops.err(102);
		} else {
			coins = app.getInt("sign_coins");
			credit.put("signs", credit.getInt("signs") + 1);
		}
		credit.put("last", Store.today());
		u.coins += coins;
		Map<String, List<JSONObject>> income = store.table("z_income");
		if (!income.containsKey(u.uid)) {
			income.put(u.uid, new ArrayList<JSONObject>());
		}
		income.get(u.uid).add(new JSONObject().put("cat", "exp").put("appname", app.getString("name"))
				.put("date", Store.format(Store.now(), "yyyy-MM-dd HH:mm:ss")).put("coins", coins));
		return Ops.err(0).put("coins", String.valueOf(coins));
	}

	/** 20001: not yet credited (downloaded or not), or credited with a sign-in open today; 20006: the recommended apps. */
	static JSONObject list(Store store, User u, int cmd, int page) throws Exception {
		JSONArray apps = store.catalog.getJSONArray(cmd == 20001 ? "z_earn_apps" : "z_good_apps");
		List<JSONObject> offers = new ArrayList<JSONObject>();
		Map<String, JSONObject> downloads = store.table("z_app_downloads");
		Map<String, JSONObject> credits = store.table("z_app_credits");
		Map<String, Integer> daily = store.table("z_app_daily");
		for (int i = 0; i < apps.length(); i++) {
			JSONObject a = new JSONObject(apps.getJSONObject(i).toString());
			String key = u.uid + ":" + a.getInt("appid");
			JSONObject credit = credits.get(key);
			if (cmd == 20001 && downloads.containsKey(key) && credit != null && (credit.getInt("signs") >= a.getInt("sign_days")
					|| credit.getString("last").equals(Store.today()))) {
				continue;
			}
			if (cmd == 20001) {
				Integer today = daily.get(a.getInt("appid") + ":" + Store.today());
				a.put("exp1", today == null ? 0 : today);
			}
			offers.add(a);
		}
		int size = cmd == 20001 ? EARN_PAGE : GOOD_PAGE;
		int from = Math.max(0, (page - 1) * size);
		return Ops.err(0).put("list", Store.array(offers.subList(Math.min(from, offers.size()), Math.min(from + size, offers.size()))));
	}

	static JSONObject app(Store store, String list, int appid) throws Exception {
		JSONArray apps = store.catalog.getJSONArray(list);
		for (int i = 0; i < apps.length(); i++) {
			if (apps.getJSONObject(i).getInt("appid") == appid) {
				return apps.getJSONObject(i);
			}
		}
		return null;
	}

	/** The MD5 (32 hex digits) of the file StaticFiles serves at the app's furl. */
	static String apkMd5(JSONObject app) throws Exception {
		URL url = new URL(app.getString("furl"));
		String host = url.getPort() == -1 || url.getPort() == 80 ? url.getHost() : url.getHost() + ":" + url.getPort();
		byte[] digest = MessageDigest.getInstance("MD5").digest(StaticFiles.zip(host + url.getPath()));
		return pad(new java.math.BigInteger(1, digest).toString(16));
	}

	static String pad(String md5) {
		StringBuilder sb = new StringBuilder(md5.trim());
		while (sb.length() < 32) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}
}
