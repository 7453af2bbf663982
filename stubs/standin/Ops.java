// Stand-in for the app's servers, which can't be had: one family's operations (Z = com.zentetec hosts,
// M = com.mz.cn hosts incl. the Gson "G" requests). A class answers the cmds it knows and returns null for
// the others; StandInServer.Z_OPS / M_OPS list the classes, one line each.
package standin;

import org.json.JSONObject;

public interface Ops {

	/**
	 * @param req the decrypted request, parsed leniently; "_host" holds the host and path it came to
	 *            (e.g. "gift-host.example/jjlibao")
	 * @return the reply (it is encrypted for the wire), or null when cmd is not this class's
	 */
	JSONObject handle(int cmd, JSONObject req, Store store) throws Exception;

	/** A request value as text; null when absent or JSON null. */
	static String str(JSONObject req, String key) {
		Object v = req.opt(key);
		return v == null || v == JSONObject.NULL ? null : String.valueOf(v);
	}

	/** A request value as a number (quoted or not); def when absent, null or not a number. */
	static int num(JSONObject req, String key, int def) {
		String s = str(req, key);
		if (s == null) {
			return def;
		}
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	static JSONObject err(int code) throws Exception {
		return new JSONObject().put("err", code);
	}
}
