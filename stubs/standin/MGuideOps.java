// Stand-in for the app's servers, which can't be had: the gift guides at server.example/api (80000 game
// list, 80008 hot articles, 80009 new games with their APKs; 80010 one article), from catalog "gg".
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

public class MGuideOps implements Ops {

	@Override
	public JSONObject handle(int cmd, JSONObject req, Store store) throws Exception {
		if (cmd != 80000 && cmd != 80008 && cmd != 80009 && cmd != 80010) {
			return null;
		}
		if (store.user(Ops.str(req, "uid")) == null) {
			return Ops.err(402);
		}
		JSONObject gg = store.catalog.getJSONObject("gg");
		if (cmd == 80000) {
			return Ops.err(0).put("game_list", gg.getJSONArray("games"));
		}
		if (cmd == 80009) {
			return Ops.err(0).put("game_list", gg.getJSONArray("new_games"));
		}
		JSONArray guides = gg.getJSONArray("guides");
		if (cmd == 80008) {
			JSONArray list = new JSONArray();
			for (int i = 0; i < guides.length(); i++) {
				JSONObject g = guides.getJSONObject(i);
				list.put(new JSONObject().put("id", g.getInt("id")).put("ico", g.getString("ico")).put("title", g.getString("title"))
						.put("desc", g.getString("desc")));
			}
			return Ops.err(0).put("list", list);
		}
		for (int i = 0; i < guides.length(); i++) {
			JSONObject g = guides.getJSONObject(i);
			if (g.getInt("id") == Ops.num(req, "id", -1)) {
				return Ops.err(0).put("title", g.getString("title")).put("date", g.getString("date"))
						.put("source", g.getString("source")).put("text", g.getString("text"));
			}
		}
		return Ops.err(402);
	}
}
