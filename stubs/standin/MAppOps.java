// Stand-in for the app's servers, which can't be had: the M earn wall (20001 wall / 20002 downloaded,
// 20004 report download or install, 20003 trial credit; vtype 3 at server.example/api). The apps are
// the catalog's "earn_apps"; per user the server keeps the download (with the MD5 it checked, as ZEarnOps
// checks Z's), the install and the one credit, and per app and day the credits handed out (exp1, limit_exp1).
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MAppOps implements Ops {
	static final int PAGE = 2;

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd != 20001 && cmd != 20002 && cmd != 20003 && cmd != 20004) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("M")) {
			return Ops.err(402);
		}
		if (cmd == 20001 || cmd == 20002) {
			return new JSONObject().put("list", list(store, u, cmd == 20002, Ops.num(req, "page", 1)));
		}
		JSONObject app = ZEarnOps.app(store, "earn_apps", Ops.num(req, "appid", -1));
		if (app == null) {
			return Ops.err(101);
		}
		Map<String, Object> mine = mine(store, u, app.getInt("appid"));
		if (cmd == 20004 && Ops.num(req, "type", -1) == 0) {
			String md5 = Ops.str(req, "app_md5");
			if (md5 == null || !ZEarnOps.pad(md5).equalsIgnoreCase(ZEarnOps.apkMd5(app))) {
				return Ops.err(402);
			}
			mine.put("md5", ZEarnOps.pad(md5));
			return Ops.err(0);
		}
		if (!mine.containsKey("md5")) {
			return Ops.err(402);
		}
		if (cmd == 20004) {
			mine.put("installed", Store.now());
			return Ops.err(0);
		}
		if (mine.containsKey("credited")) {
			return Ops.err(103);
		}
		int today = today(store, app.getInt("appid"));
		if (today >= app.getInt("limit_exp1")) {
			return Ops.err(106);
		}
		double coins = app.getDouble("coins");
		u.score += coins;
		mine.put("credited", Store.now());
		store.<Integer>table("earn_apps_today").put(app.getInt("appid") + ":" + Store.today(), today + 1);
		return Ops.err(0).put("coins", coins);
	}

	/** One page of the wall (apps not downloaded) or of the downloaded apps not yet credited. */
	static JSONArray list(Store store, User u, boolean downloaded, int page) throws Exception {
		JSONArray apps = store.catalog.getJSONArray("earn_apps");
		List<JSONObject> shown = new ArrayList<JSONObject>();
		for (int i = 0; i < apps.length(); i++) {
			JSONObject app = new JSONObject(apps.getJSONObject(i).toString());
			Map<String, Object> mine = mine(store, u, app.getInt("appid"));
			if (downloaded ? mine.containsKey("md5") && !mine.containsKey("credited") : !mine.containsKey("md5")) {
				app.remove("coins");
				shown.add(app.put("exp1", today(store, app.getInt("appid"))));
			}
		}
		int from = Math.max(0, (page - 1) * PAGE);
		return Store.array(shown.subList(Math.min(from, shown.size()), Math.min(from + PAGE, shown.size())));
	}

	static Map<String, Object> mine(Store store, User u, int appid) {
		Map<String, Map<String, Object>> t = store.table("earn_apps_user");
		if (!t.containsKey(u.uid + ":" + appid)) {
			t.put(u.uid + ":" + appid, new HashMap<String, Object>());
		}
		return t.get(u.uid + ":" + appid);
	}

	static int today(Store store, int appid) {
		Integer n = store.<Integer>table("earn_apps_today").get(appid + ":" + Store.today());
		return n == null ? 0 : n;
	}
}
