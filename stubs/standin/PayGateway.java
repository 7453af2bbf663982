// Stand-in for the app's servers, which can't be had: the pay gateway (P-04), POST
// www.gamepay.example:8060/alipay_callback_prop with the plain JSON {uid, itemid, total_fee, PAY}. An order whose
// fee is daoju.json's price of the item (1/2 = silver/gold VIP, 3..6 = coin packs) is kept, unpaid, and answered
// in plain text: for ZPAY_WX_QR the URL of its QR image (41 characters, then the pay address, which the app
// copies), for ZPAY_ALI_QR the address of its pay page; anything else gets "". Nothing is credited until
// markPaid, which only tests call. The QR image itself is a placeholder PNG from StaticFiles.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayGateway implements Plain {
	static final String HOST = "www.gamepay.example:8060";
	static final String QR = "http://" + HOST + "/qr.png?d=";

	@Override
	public Reply serve(String method, String host, String path, String query, byte[] body, Store store) throws Exception {
		if (!host.equals(HOST)) {
			return null;
		}
		if (method.equals("POST") && path.equals("/alipay_callback_prop")) {
			return Reply.text("text/plain; charset=utf-8", order(store, StandInServer.parseLenient(new String(body, StandardCharsets.UTF_8))));
		}
		JSONObject o = query == null ? null : store.<JSONObject>table("pay_orders").get(query.replace("order=", ""));
		if (method.equals("GET") && path.equals("/alipay") && o != null) {
			return Reply.text("text/html; charset=utf-8", "<html><body><h3>支付宝扫码支付</h3><p>订单号 " + o.getString("id") + "，金额 ¥"
					+ o.getInt("total_fee") / 100.0 + "</p><img src=\"" + QR + "https://qr.alipay.example/" + o.getString("id") + "\"/></body></html>");
		}
		return null;
	}

	static String order(Store store, JSONObject req) throws Exception {
		if (req == null) {
			return "";
		}
		User u = store.user(Ops.str(req, "uid"));
		int itemid = Ops.num(req, "itemid", 0);
		String pay = Ops.str(req, "PAY");
		JSONObject item = store.catalog.getJSONObject("gifts").getJSONObject("pay_items").optJSONObject(String.valueOf(itemid));
		JSONArray prices = store.catalog.getJSONObject("daoju").getJSONArray("prices");
		if (u == null || item == null || Ops.num(req, "total_fee", -1) != prices.getInt(itemid - 1) * 100
				|| !"ZPAY_WX_QR".equals(pay) && !"ZPAY_ALI_QR".equals(pay)) {
			return "";
		}
		Map<String, JSONObject> orders = store.table("pay_orders");
		String id = Store.format(Store.now(), "yyyyMMdd") + (10001 + orders.size());
		orders.put(id, new JSONObject().put("id", id).put("uid", u.uid).put("itemid", itemid).put("total_fee", Ops.num(req, "total_fee", 0))
				.put("PAY", pay).put("paid", false));
		return pay.equals("ZPAY_WX_QR") ? QR + "weixin://wxpay/bizpayurl?pr=" + id : "http://" + HOST + "/alipay?order=" + id;
	}

	/** For tests only: the order is paid; its coins or VIP are credited once. */
	public static void markPaid(Store store, String id) throws Exception {
		synchronized (store) {
			JSONObject o = store.<JSONObject>table("pay_orders").get(id);
			if (o.getBoolean("paid")) {
				return;
			}
			o.put("paid", true);
			User u = store.user(o.getString("uid"));
			JSONObject gifts = store.catalog.getJSONObject("gifts");
			JSONObject item = gifts.getJSONObject("pay_items").getJSONObject(String.valueOf(o.getInt("itemid")));
			if (item.has("coins")) {
				u.score += item.getInt("coins");
				store.marquee("list_coin", "用户" + u.code() + "购买了" + item.getInt("coins") + "金币");
			} else {
				u.vip = item.getInt("vip");
				u.data.put("vip_until", Store.now() + gifts.getInt("vip_days") * 24L * 3600 * 1000);
				store.marquee("list_vip", "用户" + u.code() + "开通了" + (u.vip == 1 ? "白银" : "黄金") + "VIP");
			}
		}
	}
}
