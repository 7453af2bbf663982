// Stand-in for the app's servers, which can't be had: VIP by Alipay trade number or phone bill at
// server.example/api (80007 open VIP, 80011 purchase report). 80007 grants VIP only for a payment
// that is paid: t 1 = the Alipay trade "serialno", t 2 = the phone bill of the IMSI; nothing is paid until
// markPaid, which only tests call. 80011 is kept as an audit line and grants nothing.
package standin;

import java.util.Map;

import org.json.JSONObject;

public class MVipPayOps implements Ops {

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd != 80007 && cmd != 80011) {
			return null;
		}
		User u = store.user(Ops.str(req, "uid"));
		if (u == null || !u.family.equals("M")) {
			return Ops.err(402);
		}
		if (cmd == 80011) {
			Map<String, JSONObject> reports = store.table("m_purchase_reports");
			reports.put(String.valueOf(reports.size() + 1), new JSONObject(req.toString()).put("time", Store.now()));
			return Ops.err(0);
		}
		int t = Ops.num(req, "t", 0);
		JSONObject pay = store.<JSONObject>table("m_vip_payments").get(t + ":" + Ops.str(req, t == 1 ? "serialno" : "IMSI"));
		if (pay == null || !pay.getBoolean("paid") || pay.has("uid")) {
			return Ops.err(402);
		}
		pay.put("uid", u.uid);
		u.vip = pay.getInt("vip");
		u.data.put("vip_until", Store.now() + store.catalog.getJSONObject("gifts").getInt("vip_days") * 24L * 3600 * 1000);
		store.marquee("list_vip", "恭喜用户" + u.code() + "开通了VIP");
		return Ops.err(0);
	}

	/** For tests only: a payment of this VIP level was made (t 1: Alipay trade number, t 2: phone bill of this IMSI). */
	public static void markPaid(Store store, int t, String ref, int vip) throws Exception {
		synchronized (store) {
			store.<JSONObject>table("m_vip_payments").put(t + ":" + ref, new JSONObject().put("paid", true).put("vip", vip));
		}
	}
}
