// Stand-in for the app's servers, which can't be had: one user record, shared by every host of its family
// (Z: huobaohuodong3 + gateway; M: server.example/api + gift-host + service.example). Ops of later jobs keep
// their own per-user state in Store.table(...) or in "data".
package standin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class User {
	public final String uid;
	/** "Z" or "M" */
	public final String family;
	/** the device identity sent at registration (IMEI, androidid, MAC, IMSI, imei_md5, uuid, OS, phone, versionname) */
	public final JSONObject device = new JSONObject();
	public final long created;

	public String mid;
	/** Z: coin balance */
	public int coins;
	public int exchCoins;
	/** Z: points balance; M: coin balance (a double there) */
	public double score;
	public int exchScore;
	public String nickname = "";
	public String qq = "";
	public String number = "";
	public String zfbAc = "";
	/** 1 = promoter (Z) / signed in (M) */
	public int isCaptain;
	/** 10002: 1 = registered/VIP; 80005: 0 none, 1 silver, 2 gold */
	public int vip;
	public String apkUrl = "";
	public String webUrl = "";
	/** exchange password token as the client sends it; null until the first 10006 (till then: the mid's last 6 digits, see ZExchangeOps) */
	public String password;
	/** uid of the user whose invite code was given at registration, or null */
	public String referrer;
	public final Map<String, Object> data = new HashMap<String, Object>();

	public User(String uid, String family, long created) {
		this.uid = uid;
		this.family = family;
		this.created = created;
		this.mid = uid;
	}

	/** The invite/user code (80005 "code", 10001 "friend_code"). */
	public int code() {
		return Integer.parseInt(uid);
	}

	/** The 10002 reply: the keys both trees read, the Gson PersonBack's included. */
	public JSONObject profile() throws Exception {
		JSONObject o = new JSONObject();
		o.put("err", 0);
		o.put("mid", mid);
		o.put("a_coins", coins);
		o.put("exch_coins", exchCoins);
		o.put("a_score", score);
		o.put("exch_score", exchScore);
		o.put("nickname", nickname);
		o.put("QQ", qq);
		o.put("number", number);
		o.put("zfb_ac", zfbAc);
		o.put("is_captain", isCaptain);
		o.put("apk_url", apkUrl);
		o.put("web_url", webUrl);
		o.put("createtime", Store.format(created, "yyyy-MM-dd HH:mm:ss"));
		o.put("vip", vip);
		return o;
	}
}
