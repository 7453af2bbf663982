// Stand-in for the app's servers, which can't be had: the income ledger and notices of the Z gateway
// (api.example:8060/gateway): 30001/30101 normal (experience) income, 30003/30103 promotion
// ("captain") income, 30006 activity and other income, each page of 10 newest first with the six totals;
// the 301xx codes read the iOS entries. The ledger is table "z_income" (uid -> list of {cat "exp" | "cap" |
// "act", appname | title, date, coins, ios, mid of the downline for "cap"}), written by the ops that credit coins (ZEarnOps, ZGameOps).
// 40003 counters and the catalog's "z_notice"; 40005 the catalog's "z_startup_notice", once per user.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZIncomeOps implements Ops {
	static final int PAGE = 10;

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		String cat = cmd == 30001 || cmd == 30101 ? "exp" : cmd == 30003 || cmd == 30103 ? "cap" : cmd == 30006 ? "act" : null;
		if (cat == null && cmd != 40003 && cmd != 40005) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("Z")) {
			return Ops.err(402);
		}
		if (cmd == 40003) {
			int active = 0, captains = 0;
			for (User z : store.users.values()) {
				active += z.family.equals("Z") && z.coins + z.exchCoins > 0 ? 1 : 0;
				captains += z.family.equals("Z") && z.isCaptain == 1 ? 1 : 0;
			}
			return Ops.err(0).put("active_user", active).put("captain", captains).put("notice", store.catalog.getString("z_notice"));
		}
		if (cmd == 40005) {
			String notice = store.catalog.getString("z_startup_notice");
			Map<String, String> seen = store.table("z_startup_notice_seen");
			if (notice.equals(seen.get(u.uid))) {
				notice = "";
			}
			seen.put(u.uid, notice.length() > 0 ? notice : seen.get(u.uid));
			return Ops.err(0).put("notice", notice);
		}
		return records(store, u, cat, cmd > 30100, Math.max(1, Ops.num(req, "page", 1)));
	}

	static List<JSONObject> ledger(Store store, User u) {
		Map<String, List<JSONObject>> income = store.table("z_income");
		if (!income.containsKey(u.uid)) {
			income.put(u.uid, new ArrayList<JSONObject>());
		}
		return income.get(u.uid);
	}

	/** Writes one credit to the user's ledger. */
	static void record(Store store, User u, String cat, String title, int coins, boolean ios) throws Exception {
		ledger(store, u).add(new JSONObject().put("cat", cat).put("title", title).put("coins", coins).put("ios", ios)
				.put("date", Store.format(Store.now(), "yyyy-MM-dd HH:mm:ss")));
	}

	static JSONObject records(Store store, User u, String cat, boolean ios, int page) throws Exception {
		String today = Store.today();
		String[] cats = {"exp", "cap", "act"};
		int[] total = new int[3], day = new int[3];
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject e : ledger(store, u)) {
			int i = java.util.Arrays.asList(cats).indexOf(e.getString("cat"));
			if (i < 0 || e.optBoolean("ios") != ios && i < 2) {
				continue;
			}
			total[i] += e.getInt("coins");
			day[i] += e.getString("date").startsWith(today) ? e.getInt("coins") : 0;
			if (e.getString("cat").equals(cat)) {
				mine.add(0, e);
			}
		}
		JSONArray list = new JSONArray();
		for (JSONObject e : mine.subList(Math.min(mine.size(), (page - 1) * PAGE), Math.min(mine.size(), page * PAGE))) {
			list.put(new JSONObject().put("title", e.has("title") ? e.getString("title") : e.optString("appname"))
					.put("date", e.getString("date")).put("coins", String.valueOf(e.get("coins"))).putOpt("mid", e.opt("mid")));
		}
		return Ops.err(0).put("exp_c", String.valueOf(total[0])).put("day_exp_c", String.valueOf(day[0]))
				.put("captain_c", String.valueOf(total[1])).put("day_captain_c", String.valueOf(day[1]))
				.put("act_c", String.valueOf(total[2])).put("day_act_c", String.valueOf(day[2])).put("list", list);
	}
}
