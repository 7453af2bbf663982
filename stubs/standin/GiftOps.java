// Stand-in for the app's servers, which can't be had: the gift pages' coin balance (80001), VIP and user
// code (80005), contact info (EditPersonRequest, cmd 10003), opening boxes (80013), my
// cards (80014) and claiming a card (80016), at server.example/api and gift-host.example/jjlibao.
// Boxes cost the game's box price (catalog games_config) and add fragments, drawn with Store.random, to the
// user's card for that prop; a card with every one of its 10 slots filled can be claimed.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftOps implements Ops {
	/** bonus packs ("extra 1 Q-coin") have card ids from here up; the app asks for a QQ before claiming them */
	static final int BONUS_CARDS = 888888;

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd != 80001 && cmd != 80005 && cmd != 10003 && cmd != 80013 && cmd != 80014 && cmd != 80016) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("M")) {
			return Ops.err(402);
		}
		JSONObject gifts = store.catalog.getJSONObject("gifts");
		if (cmd == 80001) {
			return new JSONObject().put("err", 0).put("exch", gifts.getString("exch")).put("tip", gifts.getString("tip"))
					.put("a_score", u.score).put("remain_times", u.data.containsKey("remain_times") ? u.data.get("remain_times") : 0)
					.put("tab_list", gifts.getJSONArray("tab_list"));
		}
		if (cmd == 80005) {
			return new JSONObject().put("err", 0).put("code", u.code()).put("url", gifts.getString("invite_url") + u.code())
					.put("vip", u.vip).put("vip_state", vipActive(u) ? 1 : 0).put("box", u.data.containsKey("boxes_opened") ? u.data.get("boxes_opened") : 0)
					.put("stop_recharge", gifts.getInt("stop_recharge"));
		}
		if (cmd == 10003) {
			if (Ops.str(req, "number") != null) {
				u.number = Ops.str(req, "number");
			}
			if (Ops.str(req, "QQ") != null) {
				u.qq = Ops.str(req, "QQ");
			}
			return Ops.err(0);
		}
		if (cmd == 80014) {
			return new JSONObject().put("err", 0).put("cards", Store.array(cards(store, u)));
		}
		JSONObject game = null, prop = null;
		JSONArray games = store.catalog.getJSONObject("games_config").getJSONArray("games");
		for (int i = 0; i < games.length(); i++) {
			if (games.getJSONObject(i).getInt("gameid") == Ops.num(req, "gameid", -1)) {
				game = games.getJSONObject(i);
			}
		}
		for (int i = 0; game != null && i < game.getJSONArray("items").length(); i++) {
			if (game.getJSONArray("items").getJSONObject(i).getInt("propid") == Ops.num(req, "propid", -1)) {
				prop = game.getJSONArray("items").getJSONObject(i);
			}
		}
		if (prop == null) {
			return Ops.err(402);
		}
		return cmd == 80013 ? open(store, u, gifts, game, prop, Ops.num(req, "box", 0)) : claim(store, u, Ops.num(req, "cardid", 0), prop);
	}

	/** 80013: deducts the box price, then a whole card, or fragments for the prop's card; sometimes a bonus pack too. */
	JSONObject open(Store store, User u, JSONObject gifts, JSONObject game, JSONObject prop, int box) throws Exception {
		if (box < 1 || box > 3) {
			return Ops.err(402);
		}
		int price = game.getJSONArray("boxes").getInt(box - 1);
		if (u.score < price) {
			return Ops.err(104);
		}
		u.score -= price;
		u.data.put("boxes_opened", (u.data.containsKey("boxes_opened") ? (Integer) u.data.get("boxes_opened") : 0) + 1);
		JSONObject reply = new JSONObject().put("err", 0).put("cardid", 0).put("qbid", 0);
		JSONArray drawn = new JSONArray();
		if (Store.random.nextDouble() < gifts.getJSONArray("card_chance").getDouble(box - 1)) {
			JSONObject card = newCard(store, u, nextId(store), game.getInt("gameid"), prop.getInt("propid"), prop.getString("name"), prop.getString("ico"));
			card.put("recv", 1);
			reply.put("cardid", card.getInt("cardid"));
			store.marquee("list", "恭喜用户" + u.code() + "直接获得" + game.getString("name") + prop.getString("name") + "整卡");
		} else {
			JSONObject card = fragmentCard(store, u, game, prop);
			JSONArray weights = gifts.getJSONArray("slot_weights");
			int total = 0;
			for (int i = 0; i < weights.length(); i++) {
				total += weights.getInt(i);
			}
			int[] n = new int[10];
			int count = gifts.getJSONArray("fragments").getInt(box - 1) * gifts.getJSONArray("vip_factor").getInt(vipActive(u) ? u.vip : 0);
			for (int k = 0; k < count; k++) {
				int r = Store.random.nextInt(total), slot = 0;
				while (r >= weights.getInt(slot)) {
					r -= weights.getInt(slot++);
				}
				n[slot]++;
			}
			for (int i = 0; i < 10; i++) {
				JSONObject item = card.getJSONArray("items").getJSONObject(i);
				item.put("n", item.getInt("n") + n[i]);
				drawn.put(new JSONObject().put("id", i + 1).put("n", n[i]));
			}
			card.put("recv", whole(card) ? 1 : 0);
		}
		reply.put("items", drawn);
		if (Store.random.nextDouble() < gifts.getJSONArray("bonus_chance").getDouble(box - 1)) {
			JSONObject bonus = newCard(store, u, BONUS_CARDS + nextId(store), game.getInt("gameid"), prop.getInt("propid"),
					gifts.getJSONObject("bonus").getString("name"), gifts.getJSONObject("bonus").getString("ico"));
			bonus.put("recv", 1);
			reply.put("qbid", bonus.getInt("cardid"));
		}
		return reply;
	}

	/**
	 * 80016: a claimable card (recv 1) of this user and prop goes to delivery (recv 2): a bonus pack to the QQ on
	 * file, a prop card by CD key. A card of fragments gives one of each slot to a new whole card that is delivered.
	 */
	JSONObject claim(Store store, User u, int cardid, JSONObject prop) throws Exception {
		JSONObject card = null;
		for (JSONObject c : cards(store, u)) {
			if (c.getInt("cardid") == cardid && c.getInt("propid") == prop.getInt("propid") && c.getInt("recv") == 1) {
				card = c;
			}
		}
		if (card == null || cardid >= BONUS_CARDS && u.qq.length() == 0) {
			return Ops.err(402);
		}
		if (card.getJSONArray("items").length() > 0) {
			for (int i = 0; i < 10; i++) {
				JSONObject item = card.getJSONArray("items").getJSONObject(i);
				item.put("n", item.getInt("n") - 1);
			}
			card.put("recv", whole(card) ? 1 : 0);
			card = newCard(store, u, nextId(store), card.getInt("gameid"), card.getInt("propid"), prop.getString("name"), prop.getString("ico"));
		}
		card.put("recv", 2);
		store.<JSONObject>table("gift_deliveries").put(String.valueOf(card.getInt("cardid")), new JSONObject().put("uid", u.uid)
				.put("gameid", card.getInt("gameid")).put("propid", card.getInt("propid"))
				.put("to", cardid >= BONUS_CARDS ? "QQ:" + u.qq : "CDKey").put("date", Store.today()));
		return Ops.err(0);
	}

	/** The user's cards, in the order they were made. */
	static List<JSONObject> cards(Store store, User u) {
		Map<String, List<JSONObject>> all = store.table("gift_cards");
		if (!all.containsKey(u.uid)) {
			all.put(u.uid, new ArrayList<JSONObject>());
		}
		return all.get(u.uid);
	}

	static JSONObject newCard(Store store, User u, int cardid, int gameid, int propid, String name, String ico) throws Exception {
		JSONObject card = new JSONObject().put("cardid", cardid).put("gameid", gameid).put("propid", propid)
				.put("propname", name).put("propico", ico).put("recv", 0).put("items", new JSONArray());
		cards(store, u).add(card);
		return card;
	}

	/** The card that collects this prop's fragments: 10 slots, made on the first box. */
	static JSONObject fragmentCard(Store store, User u, JSONObject game, JSONObject prop) throws Exception {
		for (JSONObject c : cards(store, u)) {
			if (c.getInt("propid") == prop.getInt("propid") && c.getJSONArray("items").length() > 0) {
				return c;
			}
		}
		JSONObject card = newCard(store, u, nextId(store), game.getInt("gameid"), prop.getInt("propid"), prop.getString("name"), prop.getString("ico"));
		for (int i = 1; i <= 10; i++) {
			card.getJSONArray("items").put(new JSONObject().put("id", i).put("n", 0));
		}
		return card;
	}

	static boolean whole(JSONObject card) throws Exception {
		for (int i = 0; i < 10; i++) {
			if (card.getJSONArray("items").getJSONObject(i).getInt("n") < 1) {
				return false;
			}
		}
		return true;
	}

	static int nextId(Store store) {
		Map<String, Integer> seq = store.table("gift_seq");
		int id = seq.containsKey("card") ? seq.get("card") + 1 : 1001;
		seq.put("card", id);
		return id;
	}

	/** VIP bought through the pay gateway lasts until "vip_until". */
	static boolean vipActive(User u) {
		Object until = u.data.get("vip_until");
		return u.vip > 0 && until != null && Store.now() < (Long) until;
	}
}
