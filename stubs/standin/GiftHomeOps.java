// Stand-in for the app's servers, which can't be had: the gift home's games config and marquee
// (80015 at server.example/api and gift-host.example/jjlibao; 80017).
package standin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftHomeOps implements Ops {

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd == 80015) {
			JSONObject games = new JSONObject(store.catalog.getJSONObject("games_config").toString());
			return games.put("err", 0);
		}
		if (cmd == 80017) {
			JSONObject m = new JSONObject();
			JSONObject lines = store.catalog.getJSONObject("marquee");
			for (String list : new String[] {"list", "list_coin", "list_vip"}) {
				JSONArray a = new JSONArray(lines.getJSONArray(list).toString());
				List<String> events = store.marquee.get(list);
				for (String e : events == null ? new ArrayList<String>() : events) {
					a.put(e);
				}
				m.put(list, a);
			}
			return m;
		}
		return null;
	}
}
