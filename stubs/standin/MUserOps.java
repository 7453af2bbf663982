// Stand-in for the app's servers, which can't be had: M registration, profile, version and boot notice
// (10001 vtype 888 at service.example/api; 10002, 40001 vtype 8, 40005 at
// server.example/api and gift-host.example/jjlibao).
package standin;

import org.json.JSONObject;

public class MUserOps implements Ops {

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd == 10001) {
			User u = store.register("M", req, Ops.str(req, "IMEI"), Ops.str(req, "androidid"), Ops.str(req, "uuid"));
			User friend = store.user(Ops.str(req, "friend_code"));
			if (u.referrer == null && friend != null && friend != u && friend.family.equals("M")) {
				u.referrer = friend.uid;
			}
			return new JSONObject().put("err", 0).put("uid", u.uid);
		}
		if (cmd == 10002) {
			User u = store.user(Ops.str(req, "uid"));
			return u == null ? Ops.err(402) : u.profile();
		}
		if (cmd == 40001 && Ops.num(req, "vtype", 0) == 8) {
			return ZUserOps.version(store, "8");
		}
		if (cmd == 40005) {
			return new JSONObject().put("err", 0).put("notice", store.catalog.getString("notice"));
		}
		return null;
	}
}
