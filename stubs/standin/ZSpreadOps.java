// Stand-in for the app's servers, which can't be had: Z promotion at api.example:8060/gateway (10007
// vtype 4 invite links, 30004/30104 downline statistics, 30005/30105 direct referrals,
// 60002 contest ranking). Referrals are the users whose User.referrer is the uid; a user is an iOS
// user when the OS sent at registration starts with "iOS", else Android.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZSpreadOps implements Ops {
	static final int PAGE = 10;

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		boolean links = cmd == 10007 && Ops.num(req, "vtype", 0) == 4;
		if (!links && cmd != 30004 && cmd != 30104 && cmd != 30005 && cmd != 30105 && cmd != 60002) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("Z")) {
			return Ops.err(402);
		}
		if (links) {
			return links(store, u, Ops.num(req, "op", 1));
		}
		if (cmd == 60002) {
			return contest(store);
		}
		boolean ios = cmd == 30104 || cmd == 30105;
		List<User> direct = referrals(store, u, ios);
		if (cmd == 30005 || cmd == 30105) {
			Collections.reverse(direct);
			int page = Math.max(1, Ops.num(req, "page", 1));
			JSONArray list = new JSONArray();
			for (User d : direct.subList(Math.min(direct.size(), (page - 1) * PAGE), Math.min(direct.size(), page * PAGE))) {
				list.put(new JSONObject().put("date", Store.format(d.created, "yyyy-MM-dd HH:mm")).put("mid", d.mid)
						.put("nickname", d.nickname));
			}
			// past the last page: a nonzero err (one the client shows no message for) ends its paging
			return Ops.err(page > 1 && list.length() == 0 ? 404 : 0).put("list", list);
		}
		String today = Store.today();
		String month = today.substring(0, 7);
		JSONObject r = Ops.err(0);
		int members = 0, dayMembers = 0, v = 0, dayV = 0, gold = 0, dayGold = 0, diamond = 0, dayDiamond = 0;
		for (User d : direct) {
			boolean isToday = Store.format(d.created, "yyyy-MM-dd").equals(today);
			boolean thisMonth = Store.format(d.created, "yyyy-MM").equals(month);
			boolean active = d.coins + d.exchCoins > 0;
			boolean captain = d.isCaptain == 1;
			boolean leader = captain && !referrals(store, d, ios).isEmpty();
			members++;
			dayMembers += isToday ? 1 : 0;
			v += active ? 1 : 0;
			dayV += active && isToday ? 1 : 0;
			gold += captain && thisMonth ? 1 : 0;
			dayGold += captain && isToday ? 1 : 0;
			diamond += leader && thisMonth ? 1 : 0;
			dayDiamond += leader && isToday ? 1 : 0;
		}
		r.put("a_members", members).put("day_members", dayMembers).put("a_vmembers", v).put("day_vmembers", dayV)
				.put("a_gold_vip", gold).put("day_gold_vip", dayGold).put("a_diamond_vip", diamond).put("day_diamond_vip", dayDiamond);
		JSONArray dayList = new JSONArray();
		JSONArray allList = new JSONArray();
		List<User> level = referrals(store, u, null);
		for (int lev = 2; lev <= 9; lev++) {
			List<User> next = new ArrayList<User>();
			for (User d : level) {
				next.addAll(referrals(store, d, null));
			}
			level = next;
			int all = 0, day = 0;
			for (User d : level) {
				if (isIos(d) == ios) {
					all++;
					day += Store.format(d.created, "yyyy-MM-dd").equals(today) ? 1 : 0;
				}
			}
			dayList.put(new JSONObject().put("lev", lev).put("members", day));
			allList.put(new JSONObject().put("lev", lev).put("members", all));
		}
		return r.put("day_list", dayList).put("all_list", allList);
	}

	/**
	 * op 1 reads the links. A user who is not yet a captain takes one of the catalog's captain slots here
	 * (106 when none is left) and starts with no links; op 2 makes the phone (APK) link, op 3 the web link.
	 */
	static JSONObject links(Store store, User u, int op) throws Exception {
		JSONObject c = store.catalog.getJSONObject("z_spread_url");
		if (u.isCaptain != 1) {
			int captains = 0;
			for (User o : store.users.values()) {
				captains += o.family.equals("Z") && o.isCaptain == 1 ? 1 : 0;
			}
			if (captains >= c.getInt("captain_slots")) {
				return Ops.err(106).put("phone_url", "").put("web_url", "");
			}
			u.isCaptain = 1;
		}
		if (op == 2 && u.apkUrl.length() <= 2) {
			u.apkUrl = c.getString("phone").replace("{mid}", u.mid);
		}
		if (op == 3 && u.webUrl.length() <= 2) {
			u.webUrl = c.getString("web").replace("{mid}", u.mid);
		}
		return Ops.err(0).put("phone_url", u.apkUrl).put("web_url", u.webUrl);
	}

	/** 60002: the users referred while the catalog's contest runs, counted per referrer and platform. */
	static JSONObject contest(Store store) throws Exception {
		JSONObject c = store.catalog.getJSONObject("z_spread_event");
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(java.util.TimeZone.getTimeZone(Store.clock.getZone()));
		long start = f.parse(c.getString("start")).getTime();
		long end = f.parse(c.getString("end")).getTime();
		final java.util.Map<String, int[]> counts = new java.util.LinkedHashMap<String, int[]>();
		for (User d : store.users.values()) {
			User r = store.user(d.referrer);
			if (r == null || !r.family.equals("Z") || d.created < start || d.created > end) {
				continue;
			}
			if (!counts.containsKey(r.mid)) {
				counts.put(r.mid, new int[2]);
			}
			counts.get(r.mid)[isIos(d) ? 1 : 0]++;
		}
		List<String> mids = new ArrayList<String>(counts.keySet());
		Collections.sort(mids, new Comparator<String>() {
			public int compare(String a, String b) {
				return counts.get(b)[0] + counts.get(b)[1] - counts.get(a)[0] - counts.get(a)[1];
			}
		});
		JSONArray list = new JSONArray();
		for (String mid : mids.subList(0, Math.min(c.getInt("top"), mids.size()))) {
			list.put(new JSONObject().put("uid", mid).put("and_n", counts.get(mid)[0]).put("ios_n", counts.get(mid)[1]));
		}
		return Ops.err(0).put("tip", c.getString("tip")).put("list", list);
	}

	/** The users who registered with u as referrer, oldest first; ios null = both platforms. */
	static List<User> referrals(Store store, User u, Boolean ios) {
		List<User> list = new ArrayList<User>();
		for (User d : store.users.values()) {
			if (u.uid.equals(d.referrer) && (ios == null || isIos(d) == ios)) {
				list.add(d);
			}
		}
		return list;
	}

	static boolean isIos(User u) {
		return u.device.optString("OS", "").toLowerCase().startsWith("ios");
	}
}
