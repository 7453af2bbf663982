// Stand-in for the app's servers, which can't be had: the lottery, events and reward claims of the Z gateway
// (api.example:8060/gateway): 50001 current period, 50002 last draw, 50003 buy a ticket,
// 40002 claim a lottery win or an event reward, 60001 event list. Periods are daily, drawn at the
// catalog's draw_time ("z_lottery"); sales stop stop_secs before the draw (201) or when max_tickets are sold.
// A past period is drawn the first time it is asked for, with Store.random: the pool (base_pool + price for
// each ticket sold) is shared by the winning tickets, and each winner gets an unclaimed award. Events are
// catalog data ("z_events"), each claimable once per user. Claims credit the coins and write the income
// ledger "z_income" (cat "act").
package standin;

import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZGameOps implements Ops {
	static final int EVENT_PAGE = 10;
	static final int FIRST_AWARD_ID = 900001;

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd != 50001 && cmd != 50002 && cmd != 50003 && cmd != 40002 && cmd != 60001) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("Z")) {
			return Ops.err(402);
		}
		if (cmd == 60001) {
			return events(store, u, Math.max(1, Ops.num(req, "page", 1)));
		}
		if (cmd == 40002) {
			return claim(store, u, Ops.num(req, "appid", 0));
		}
		JSONObject c = store.catalog.getJSONObject("z_lottery");
		long draw = nextDraw(c);
		drawPast(store, c, draw);
		if (cmd == 50001) {
			return current(store, c, u, draw);
		}
		if (cmd == 50002) {
			return last(store, u, seq(draw - DAY));
		}
		return buy(store, c, u, draw, Ops.num(req, "num", -1));
	}

	static final long DAY = 24L * 3600 * 1000;

	/** The draw time of the current period: today's draw_time, or tomorrow's once it has passed. */
	static long nextDraw(JSONObject c) throws Exception {
		ZonedDateTime now = ZonedDateTime.now(Store.clock);
		ZonedDateTime draw = now.with(LocalTime.parse(c.getString("draw_time")));
		if (draw.isBefore(now)) {
			draw = draw.plusDays(1);
		}
		return draw.toInstant().toEpochMilli();
	}

	static String seq(long draw) {
		return Store.format(draw, "yyyyMMdd");
	}

	static List<JSONObject> tickets(Store store, String seq) {
		Map<String, List<JSONObject>> t = store.table("z_lottery_tickets");
		if (!t.containsKey(seq)) {
			t.put(seq, new ArrayList<JSONObject>());
		}
		return t.get(seq);
	}

	static int[] mine(List<JSONObject> tickets, User u) throws Exception {
		List<Integer> nums = new ArrayList<Integer>();
		for (JSONObject t : tickets) {
			if (t.getString("uid").equals(u.uid)) {
				nums.add(t.getInt("num"));
			}
		}
		int[] a = new int[nums.size()];
		for (int i = 0; i < a.length; i++) {
			a[i] = nums.get(i);
		}
		return a;
	}

	static int pool(JSONObject c, List<JSONObject> tickets) throws Exception {
		return c.getInt("base_pool") + c.getInt("price") * tickets.size();
	}

	/** Draws the last period and every earlier one that sold tickets, once each. */
	static void drawPast(Store store, JSONObject c, long draw) throws Exception {
		List<String> due = new ArrayList<String>(store.<List<JSONObject>>table("z_lottery_tickets").keySet());
		due.add(seq(draw - DAY));
		Map<String, JSONObject> draws = store.table("z_lottery_draws");
		Map<String, JSONObject> awards = store.table("z_lottery_awards");
		for (String s : due) {
			if (s.compareTo(seq(draw)) >= 0 || draws.containsKey(s)) {
				continue;
			}
			List<JSONObject> sold = tickets(store, s);
			int num = Store.random.nextInt(c.getInt("numbers"));
			List<JSONObject> won = new ArrayList<JSONObject>();
			for (JSONObject t : sold) {
				if (t.getInt("num") == num) {
					won.add(t);
				}
			}
			int pool = pool(c, sold);
			JSONArray winners = new JSONArray();
			for (JSONObject t : won) {
				User w = store.user(t.getString("uid"));
				int coins = pool / won.size();
				int id = FIRST_AWARD_ID + awards.size();
				awards.put(String.valueOf(id), new JSONObject().put("id", id).put("uid", w.uid).put("seq", s)
						.put("coins", coins).put("pic", c.getString("pic")).put("claimed", false));
				winners.put(new JSONObject().put("mid", w.mid).put("nickname", w.nickname).put("n", coins).put("uid", w.uid));
			}
			draws.put(s, new JSONObject().put("num", num).put("coins", pool).put("list", winners));
		}
	}

	/** 50001 */
	static JSONObject current(Store store, JSONObject c, User u, long draw) throws Exception {
		List<JSONObject> sold = tickets(store, seq(draw));
		JSONArray awards = new JSONArray();
		for (JSONObject a : store.<JSONObject>table("z_lottery_awards").values()) {
			if (a.getString("uid").equals(u.uid) && !a.getBoolean("claimed")) {
				awards.put(new JSONObject().put("id", a.getInt("id")).put("pic", a.getString("pic"))
						.put("seq", a.getString("seq")).put("coins", a.getInt("coins")));
			}
		}
		return Ops.err(0).put("secs", (int) ((draw - Store.now()) / 1000)).put("seq", seq(draw))
				.put("coins", pool(c, sold)).put("empty_tickets", c.getInt("max_tickets") - sold.size())
				.put("cur_tickets", new JSONArray(mine(sold, u))).put("awards", awards);
	}

	/** 50002 */
	static JSONObject last(Store store, User u, String seq) throws Exception {
		JSONObject d = store.<JSONObject>table("z_lottery_draws").get(seq);
		int mine = 0;
		JSONArray list = new JSONArray();
		for (int i = 0; i < d.getJSONArray("list").length(); i++) {
			JSONObject w = d.getJSONArray("list").getJSONObject(i);
			mine += w.getString("uid").equals(u.uid) ? 1 : 0;
			list.put(new JSONObject().put("mid", w.getString("mid")).put("nickname", w.getString("nickname")).put("n", w.getInt("n")));
		}
		return Ops.err(0).put("num", d.getInt("num")).put("seq", seq).put("coins", d.getInt("coins"))
				.put("pre_tickets", new JSONArray(mine(tickets(store, seq), u))).put("mine", mine).put("list", list);
	}

	/** 50003: 201 when sales have stopped or the period is sold out, 104 when the coins don't cover the price. */
	static JSONObject buy(Store store, JSONObject c, User u, long draw, int num) throws Exception {
		List<JSONObject> sold = tickets(store, seq(draw));
		if (num < 0 || num >= c.getInt("numbers")) {
			return Ops.err(402);
		}
		if (draw - Store.now() < c.getInt("stop_secs") * 1000L || sold.size() >= c.getInt("max_tickets")) {
			return Ops.err(201);
		}
		if (u.coins < c.getInt("price")) {
			return Ops.err(104);
		}
		u.coins -= c.getInt("price");
		sold.add(new JSONObject().put("uid", u.uid).put("num", num).put("date", Store.format(Store.now(), "yyyy-MM-dd HH:mm:ss")));
		return Ops.err(0).put("num", num).put("empty_tickets", c.getInt("max_tickets") - sold.size());
	}

	/** 60001: the catalog's events, appid 0 for those this user has claimed. */
	static JSONObject events(Store store, User u, int page) throws Exception {
		JSONArray all = store.catalog.getJSONArray("z_events");
		Map<String, Object> claims = store.table("z_event_claims");
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * EVENT_PAGE; i < Math.min(all.length(), page * EVENT_PAGE); i++) {
			JSONObject e = all.getJSONObject(i);
			boolean claimed = claims.containsKey(u.uid + ":" + e.getInt("appid"));
			list.put(new JSONObject().put("appid", claimed ? 0 : e.getInt("appid")).put("name", e.getString("name"))
					.put("pic", e.getString("pic")).put("desc", e.getString("desc")).put("detail", e.getString("detail")));
		}
		return Ops.err(0).put("list", list);
	}

	/** 40002: an event's appid or a lottery award id; each pays once (103 after that, 101 unknown). */
	static JSONObject claim(Store store, User u, int id) throws Exception {
		JSONArray events = store.catalog.getJSONArray("z_events");
		for (int i = 0; i < events.length(); i++) {
			JSONObject e = events.getJSONObject(i);
			if (e.getInt("appid") == id) {
				Map<String, Object> claims = store.table("z_event_claims");
				if (claims.containsKey(u.uid + ":" + id)) {
					return Ops.err(103);
				}
				claims.put(u.uid + ":" + id, Store.now());
				return credit(store, u, e.getString("name"), e.getInt("coins"));
			}
		}
		JSONObject a = store.<JSONObject>table("z_lottery_awards").get(String.valueOf(id));
		if (a == null || !a.getString("uid").equals(u.uid)) {
			return Ops.err(101);
		}
		if (a.getBoolean("claimed")) {
			return Ops.err(103);
		}
		a.put("claimed", true);
		return credit(store, u, "幸运彩票第" + a.getString("seq") + "期中奖", a.getInt("coins"));
	}

	static JSONObject credit(Store store, User u, String title, int coins) throws Exception {
		u.coins += coins;
		ZIncomeOps.record(store, u, "act", title, coins, false);
		return Ops.err(0).put("coins", String.valueOf(coins));
	}
}
