// Stand-in for the app's servers, which can't be had: the daily treasure chest and the redeem records at
// server.example/api (80105 chest popup, 80002 draw, 30002 records by page). Each day a user has
// catalog gg.chest.daily draws ("remain_times", which 80001 reports too); a draw picks a prize by weight with
// Store.random: coins go to the balance (a_score), a Q-coin prize gets a code and a redeem record (发奖中).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MChestOps implements Ops {

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd != 80105 && cmd != 80002 && cmd != 30002) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("M")) {
			return Ops.err(402);
		}
		JSONObject chest = store.catalog.getJSONObject("gg").getJSONObject("chest");
		if (cmd == 30002) {
			int size = store.catalog.getJSONObject("gg").getInt("records_page");
			List<JSONObject> all = records(store, u);
			int page = Math.max(1, Ops.num(req, "page", 1));
			JSONArray list = new JSONArray();
			for (int i = all.size() - 1 - (page - 1) * size; i >= 0 && i > all.size() - 1 - page * size; i--) {
				list.put(all.get(i));
			}
			return Ops.err(0).put("list", list);
		}
		if (!Store.today().equals(u.data.get("chest_day"))) {
			u.data.put("chest_day", Store.today());
			u.data.put("remain_times", Math.max(remain(u), chest.getInt("daily")));
		}
		if (cmd == 80105) {
			int show = remain(u) > 0 ? 1 : 0;
			return Ops.err(0).put("show", show).put("enabled", show).put("tip", chest.getString(show == 1 ? "tip" : "tip_none"));
		}
		if (remain(u) <= 0) {
			return Ops.err(402);
		}
		u.data.put("remain_times", remain(u) - 1);
		JSONArray prizes = chest.getJSONArray("prizes");
		int total = 0;
		for (int i = 0; i < prizes.length(); i++) {
			total += prizes.getJSONObject(i).getInt("weight");
		}
		int r = Store.random.nextInt(total), k = 0;
		while (r >= prizes.getJSONObject(k).getInt("weight")) {
			r -= prizes.getJSONObject(k++).getInt("weight");
		}
		JSONObject prize = prizes.getJSONObject(k);
		String code = "";
		u.score += prize.optInt("coins");
		if (prize.optInt("qb") > 0) {
			code = "QB" + Store.format(Store.now(), "yyyyMMdd") + u.uid + String.format("%04d", Store.random.nextInt(10000));
			records(store, u).add(new JSONObject().put("date", Store.format(Store.now(), "yyyy-MM-dd HH:mm")).put("type", 1)
					.put("exc_Num", prize.getInt("qb")).put("coins", 0).put("state", 0).put("code", code));
		}
		return Ops.err(0).put("win", 1).put("award", prize.getString("award")).put("a_score", u.score).put("code", code)
				.put("type", prize.optInt("qb") > 0 ? 1 : 0);
	}

	static int remain(User u) {
		Object n = u.data.get("remain_times");
		return n == null ? 0 : (Integer) n;
	}

	/** The user's redeem records, oldest first: {date, type (1/6 Q币, 2 话费, 3 支付宝), exc_Num, coins, state}. */
	public static List<JSONObject> records(Store store, User u) {
		Map<String, List<JSONObject>> all = store.table("m_redeem_records");
		if (!all.containsKey(u.uid)) {
			all.put(u.uid, new ArrayList<JSONObject>());
		}
		return all.get(u.uid);
	}
}
