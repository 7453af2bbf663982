// Stand-in for the app's servers, which can't be had: the plain GET files. P-01 storage.example/daoju.json and
// P-02 award.example/score_award.json (catalog), P-03 the ranking files (made from the users), and downloads:
// any *.png/*.jpg/*.gif URL is a small solid PNG made here (its colour from the URL), any *.apk URL a small zip.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class StaticFiles implements Plain {

	@Override
	public Reply serve(String method, String host, String path, String query, byte[] body, final Store store) throws Exception {
		if (!method.equals("GET")) {
			return null;
		}
		if (host.equals("storage.example") && path.equals("/daoju.json")) {
			return Reply.json(store.catalog.getJSONObject("daoju"));
		}
		if (host.equals("award.example") && path.equals("/score_award.json")) {
			return Reply.json(store.catalog.getJSONObject("score_award"));
		}
		if (host.equals("oss.aliyuncs.com") && path.matches("/example-bucket/x/(ios_)?(coins|day|week|month)_rank\\.json")) {
			return Reply.json(rank(store, path.substring(path.lastIndexOf('/') + 1)));
		}
		String lower = path.toLowerCase();
		if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
			// Every .jpg, .jpeg and .gif path is also answered with PNG bytes labelled image/png:
			// a solid 48x48 square whose colour depends only on host and path. A real file host
			// returns the stored file in its own format.
			return new Reply(200, "image/png", png(48, 48, 0x404040 | (host + path).hashCode() & 0xbfbfbf));
		}
		if (lower.endsWith(".apk")) {
			return new Reply(200, "application/vnd.android.package-archive", zip(host + path));
		}
		return null;
	}

	/** P-03: "coins" ranks by coins earned (balance + exchanged), day/week/month by users referred in that time. */
	static JSONObject rank(final Store store, String name) throws Exception {
		JSONObject r = new JSONObject(store.catalog.getJSONObject("rank").toString());
		r.put("update_time", Store.format(Store.now(), "yyyy-MM-dd HH:mm"));
		final String kind = name.replace("ios_", "").replace("_rank.json", "");
		List<User> users = new ArrayList<User>();
		final java.util.Map<String, Integer> num = new java.util.HashMap<String, Integer>();
		long day = 24L * 3600 * 1000;
		long since = kind.equals("day") ? Store.now() - day : kind.equals("week") ? Store.now() - 7 * day : Store.now() - 30 * day;
		if (!name.startsWith("ios_")) {
			for (User u : store.users.values()) {
				if (!u.family.equals("Z")) {
					continue;
				}
				int n = 0;
				if (kind.equals("coins")) {
					n = u.coins + u.exchCoins;
				} else {
					for (User d : store.users.values()) {
						if (u.uid.equals(d.referrer) && d.created >= since) {
							n++;
						}
					}
				}
				if (n > 0) {
					users.add(u);
					num.put(u.uid, n);
				}
			}
		}
		Collections.sort(users, new Comparator<User>() {
			public int compare(User a, User b) {
				return num.get(b.uid) - num.get(a.uid);
			}
		});
		JSONArray list = new JSONArray();
		for (User u : users.subList(0, Math.min(20, users.size()))) {
			list.put(new JSONObject().put("mid", u.mid).put("nickname", u.nickname).put("num", num.get(u.uid)));
		}
		return r.put("list", list);
	}

	/** A w x h PNG of one colour (0xRRGGBB). */
	public static byte[] png(int w, int h, int rgb) throws Exception {
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(rgb >> 16 & 0xff);
				raw.write(rgb >> 8 & 0xff);
				raw.write(rgb & 0xff);
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw.toByteArray());
		deflater.finish();
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		while (!deflater.finished()) {
			idat.write(b, 0, deflater.deflate(b));
		}
		ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(ihdr);
		d.writeInt(w);
		d.writeInt(h);
		d.write(new byte[] {8, 2, 0, 0, 0});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", ihdr.toByteArray());
		chunk(out, "IDAT", idat.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}

	/** A small zip standing for a downloaded APK; the same URL gives the same bytes. */
	public static byte[] zip(String name) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(buf);
		ZipEntry e = new ZipEntry("META-INF/MANIFEST.MF");
		e.setTime(0);
		z.putNextEntry(e);
		z.write(("Manifest-Version: 1.0\nName: " + name + "\n").getBytes("UTF-8"));
		z.closeEntry();
		z.close();
		return buf.toByteArray();
	}
}
