// Stand-in for the app's servers, which can't be had: one small HTTP server in this JVM on 127.0.0.1 and a
// free port. start() makes it the JVM's HTTP proxy (http.proxyHost/http.proxyPort), so the app's own URLs
// (api.example:8060/gateway, server.example/api, 203.0.113.10, oss.aliyuncs.com, ...) all arrive here in
// absolute form and are routed on host + path. Encrypted hosts: the raw body is the Base64 AES envelope,
// decrypted and answered with the app's own crypto classes and key fields;
// "cmd" picks the operation. Everything else is plain HTTP (Plain).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class StandInServer implements HttpHandler {

	/** Operations of the Z hosts, one line per class. */
	public static final List<Ops> Z_OPS = Collections.unmodifiableList(Arrays.<Ops>asList(
			new ZUserOps(),
			new ZEarnOps(),
			new ZExchangeOps(), new ZSpreadOps(),
			new ZGameOps(), new ZIncomeOps()
	));

	/** Operations of the M hosts (ServerApi, DeviceAuth and the Gson requests), one line per class. */
	public static final List<Ops> M_OPS = Collections.unmodifiableList(Arrays.<Ops>asList(
			new MUserOps(),
			new GiftHomeOps(),
			new GiftOps(),
			new MGuideOps(), new MChestOps(), new MVipPayOps(),
			new MAppOps()
	));

	/** Plain HTTP (static JSON, downloads, pay gateway), one line per class; StaticFiles last. */
	public static final List<Plain> PLAIN = Collections.unmodifiableList(Arrays.<Plain>asList(
			new PayGateway(),
			new StaticFiles()
	));

	static final List<String> Z_HOSTS = Arrays.asList("server.example:8060/huobaohuodong3", "api.example:8060/gateway");
	static final List<String> M_HOSTS = Arrays.asList("server.example/api", "gift-host.example/jjlibao", "service.example/api");

	public static StandInServer current;

	public final Store store;
	public final int port;
	/** every request, for tests: "host/path cmd" (encrypted) or "GET host/path" (plain) */
	public final List<String> log = Collections.synchronizedList(new java.util.ArrayList<String>());
	private final HttpServer server;
	private final ExecutorService threads;

	private StandInServer() throws Exception {
		store = new Store();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
		threads = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "standin");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(threads);
		server.createContext("/", this);
		server.start();
		port = server.getAddress().getPort();
	}

	/** Starts a server with a fresh Store and points the JVM's plain-http traffic at it. */
	public static synchronized StandInServer start() throws Exception {
		if (current != null) {
			current.stop();
		}
		current = new StandInServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(current.port));
		System.clearProperty("http.nonProxyHosts");
		return current;
	}

	public synchronized void stop() {
		if (threads.isShutdown()) {
			return;
		}
		server.stop(0);
		threads.shutdownNow();
		if (current == this) {
			current = null;
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			byte[] body = readAll(ex.getRequestBody());
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			int port = uri.getPort();
			if (host == null) {
				String h = ex.getRequestHeaders().getFirst("Host");
				host = h == null ? "" : h.replaceFirst(":80$", "");
			} else if (port != -1 && port != 80) {
				host = host + ":" + port;
			}
			String path = uri.getRawPath();
			String where = host + path;
			if (Z_HOSTS.contains(where) || M_HOSTS.contains(where)) {
				boolean z = Z_HOSTS.contains(where);
				String reply = encrypted(z, where, new String(body, "ISO-8859-1"));
				send(ex, 200, "text/plain; charset=utf-8", reply.getBytes("ISO-8859-1"));
				return;
			}
			log.add(ex.getRequestMethod() + " " + where);
			for (Plain p : PLAIN) {
				Plain.Reply r;
				synchronized (store) {
					r = p.serve(ex.getRequestMethod(), host, path, uri.getRawQuery(), body, store);
				}
				if (r != null) {
					send(ex, r.status, r.type, r.body);
					return;
				}
			}
			send(ex, 404, "text/plain", ("no stand-in for " + where).getBytes("UTF-8"));
		} catch (Throwable t) {
			t.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(t).getBytes("UTF-8"));
		}
	}

	/** Decrypts, dispatches on cmd, encrypts the reply; every failure is an encrypted {"err":401|402}. */
	String encrypted(boolean z, String where, String wire) throws Exception {
		JSONObject reply;
		JSONObject req = null;
		try {
			req = parseLenient(decrypt(z, wire.trim()));
		} catch (Exception e) {
			System.out.println("stand-in: cannot read the request to " + where + ": " + e);
		}
		if (req == null) {
			reply = Ops.err(402);
		} else {
			req.put("_host", where);
			int cmd = Ops.num(req, "cmd", -1);
			log.add(where + " " + cmd);
			reply = null;
			try {
				synchronized (store) {
					for (Ops ops : z ? Z_OPS : M_OPS) {
						reply = ops.handle(cmd, req, store);
						if (reply != null) {
							break;
						}
					}
				}
				if (reply == null) {
					System.out.println("stand-in: no operation for cmd " + cmd + " at " + where);
					reply = Ops.err(402);
				}
			} catch (Exception e) {
				e.printStackTrace();
				reply = Ops.err(401);
			}
		}
		return encrypt(z, reply.toString());
	}

	/** The app's own envelope: Z with CryptoUtils and GlobalState.cipherSeed, M/G with CipherUtil and AppConfig.channelTag. */
	public static String encrypt(boolean z, String plain) throws Exception {
		return z ? com.zentetec.tools.CryptoUtils.encryptAes(plain, com.zentetec.tools.GlobalState.cipherSeed)
				: com.mz.cn.tools.CipherUtil.aesEncrypt(plain, com.mz.cn.tools.AppConfig.channelTag);
	}

	public static String decrypt(boolean z, String wire) throws Exception {
		return z ? com.zentetec.tools.CryptoUtils.decryptAes(wire, com.zentetec.tools.GlobalState.cipherSeed)
				: com.mz.cn.tools.CipherUtil.aesDecrypt(wire, com.mz.cn.tools.AppConfig.channelTag);
	}

	private static final Pattern MEMBER = Pattern.compile("(?:^\\{|,)\\s*\"([A-Za-z_][A-Za-z0-9_]*)\"\\s*:\\s*");

	/**
	 * JSON as the app writes it: Gson's is strict JSON; the JsonPair lists put String values in quotes
	 * without escaping, so a quote or backslash in user text breaks strict parsing. Then each member runs
	 * from its "key": to the next ', "key":' or the closing brace; values are taken as they stand.
	 */
	public static JSONObject parseLenient(String text) throws Exception {
		text = text.trim();
		try {
			return new JSONObject(text);
		} catch (Exception strictFailed) {
			// fall through
		}
		if (!text.startsWith("{") || !text.endsWith("}")) {
			return null;
		}
		JSONObject o = new JSONObject();
		Matcher m = MEMBER.matcher(text);
		String key = null;
		int from = 0;
		while (true) {
			boolean found = m.find();
			if (key != null) {
				putRaw(o, key, text.substring(from, found ? m.start() : text.length() - 1).trim());
			}
			if (!found) {
				break;
			}
			key = m.group(1);
			from = m.end();
		}
		return o;
	}

	private static void putRaw(JSONObject o, String key, String v) throws Exception {
		if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
			o.put(key, v.substring(1, v.length() - 1));
		} else if (v.equals("null")) {
			o.put(key, JSONObject.NULL);
		} else if (v.startsWith("[")) {
			try {
				o.put(key, new JSONArray(v));
			} catch (Exception e) {
				o.put(key, v);
			}
		} else {
			try {
				o.put(key, v.contains(".") ? (Object) Double.valueOf(v) : (Object) Long.valueOf(v));
			} catch (NumberFormatException e) {
				o.put(key, v);
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
