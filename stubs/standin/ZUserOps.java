// Stand-in for the app's servers, which can't be had: Z registration, profile and version
// (10001 at server.example:8060/huobaohuodong3; 10002 and 40001 vtype 4 at api.example:8060/gateway).
package standin;

import org.json.JSONObject;

public class ZUserOps implements Ops {

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd == 10001) {
			// not the MAC: since Android 6 every phone reports 02:00:00:00:00:00
			User u = store.register("Z", req, Ops.str(req, "IMEI"), Ops.str(req, "androidid"));
			return new JSONObject().put("err", 0).put("uid", u.uid);
		}
		if (cmd == 10002) {
			User u = store.user(Ops.str(req, "uid"));
			return u == null ? Ops.err(402) : u.profile();
		}
		if (cmd == 40001 && Ops.num(req, "vtype", 0) == 4) {
			return version(store, "4");
		}
		return null;
	}

	/** The version the catalog says is current for a client flavour (vtype), with err 0. */
	static JSONObject version(Store store, String vtype) throws Exception {
		JSONObject v = store.catalog.getJSONObject("versions").getJSONObject(vtype);
		return new JSONObject(v.toString()).put("err", 0);
	}
}
