// Stand-in for the app's servers, which can't be had: Z account and exchange at api.example:8060/gateway
// (10003 profile update, 10004 catalogue, 10005 exchange, 10006 password change,
// 30002 exchange records). The exchange password travels as the client makes it (MD5 hex of the
// typed text, FileUtil.encode/encrypt). Until a user's first 10006, the password is the last 6 digits of
// the user's mid (赚钱号), so the first 10006 takes MD5(those digits) as old_pw.
package standin;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZExchangeOps implements Ops {
	static final int PAGE = 10;

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd != 10003 && cmd != 10004 && cmd != 10005 && cmd != 10006 && cmd != 30002) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("Z")) {
			return Ops.err(402);
		}
		if (cmd == 10003) {
			if (Ops.str(req, "nickname") != null) {
				u.nickname = Ops.str(req, "nickname");
			}
			if (Ops.str(req, "QQ") != null) {
				u.qq = Ops.str(req, "QQ");
			}
			if (Ops.str(req, "number") != null) {
				u.number = Ops.str(req, "number");
			}
			if (Ops.str(req, "zfb_ac") != null) {
				u.zfbAc = Ops.str(req, "zfb_ac");
			}
			return Ops.err(0);
		}
		if (cmd == 10004) {
			JSONArray list = new JSONArray();
			JSONArray options = store.catalog.getJSONArray("z_exchange");
			for (int i = 0; i < options.length(); i++) {
				JSONObject o = options.getJSONObject(i);
				list.put(new JSONObject().put("id", o.getInt("id")).put("type", o.getInt("type"))
						.put("exc_Num", o.getInt("exc_Num")).put("coins", o.getInt("coins")).put("title", o.getString("title")));
			}
			return Ops.err(0).put("list", list);
		}
		if (cmd == 10006) {
			if (!passwordMatches(u, Ops.str(req, "old_pw")) || Ops.str(req, "new_pw") == null) {
				return Ops.err(105);
			}
			u.password = Ops.str(req, "new_pw");
			return Ops.err(0);
		}
		List<JSONObject> orders = orders(store, u);
		if (cmd == 10005) {
			// the client sends the option's "type" as "id" (ExchangeItemClickListener), so options are found by type
			JSONObject option = null;
			JSONArray options = store.catalog.getJSONArray("z_exchange");
			for (int i = 0; i < options.length(); i++) {
				if (options.getJSONObject(i).getInt("type") == Ops.num(req, "id", -1)) {
					option = options.getJSONObject(i);
				}
			}
			if (option == null) {
				return Ops.err(402);
			}
			if (!passwordMatches(u, Ops.str(req, "pw"))) {
				return Ops.err(105);
			}
			int price = option.getInt("coins");
			boolean points = option.getInt("exc_Num") == 5;
			if ((points ? u.score : u.coins) < price) {
				return Ops.err(104);
			}
			if (points) {
				u.score -= price;
				u.exchScore += price;
			} else {
				u.coins -= price;
				u.exchCoins += price;
			}
			String account = option.getInt("exc_Num") == 1 ? u.qq : option.getInt("exc_Num") == 2 ? u.number : u.zfbAc;
			orders.add(0, new JSONObject().put("date", Store.format(Store.now(), "yyyy-MM-dd HH:mm"))
					.put("type", option.getInt("unit")).put("exc_Num", option.getInt("n")).put("coins", price)
					.put("state", 0).put("option", option.getInt("id")).put("account", account));
			return Ops.err(0);
		}
		// 30002: newest first, PAGE a page; a page past the end is empty
		int page = Math.max(1, Ops.num(req, "page", 1));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * PAGE; i < Math.min(orders.size(), page * PAGE); i++) {
			JSONObject o = orders.get(i);
			list.put(new JSONObject().put("date", o.get("date")).put("type", o.get("type"))
					.put("exc_Num", o.get("exc_Num")).put("coins", o.get("coins")).put("state", o.get("state")));
		}
		return Ops.err(0).put("list", list);
	}

	/** This user's exchange orders, newest first (state 0 = 兑换中; an operator sets 1, 2 or 3). */
	public static List<JSONObject> orders(Store store, User u) {
		java.util.Map<String, List<JSONObject>> t = store.table("exchange_orders");
		List<JSONObject> orders = t.get(u.uid);
		if (orders == null) {
			orders = new ArrayList<JSONObject>();
			t.put(u.uid, orders);
		}
		return orders;
	}

	static boolean passwordMatches(User u, String pw) throws Exception {
		String token = u.password != null ? u.password : md5(u.mid.substring(Math.max(0, u.mid.length() - 6)));
		return pw != null && pw.equalsIgnoreCase(token);
	}

	static String md5(String text) throws Exception {
		byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : d) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
