// Stand-in for xUtils 2.x HttpUtils (com.lidroid.xutils.HttpUtils): real HTTP over HttpURLConnection
// (plain URL.openConnection(), so the JVM's http.proxyHost/http.proxyPort apply). The request runs on a
// worker thread; onStart, onSuccess (raw body as a String, decoded with the response charset) and
// onFailure (I/O error or a non-2xx status) run on the main looper. No response cache is kept.
package com.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.e.d;
import com.b.a.e.e;
import com.b.a.e.b.c_2.a_2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class c_2 {

	private final String userAgent;
	private int threadPoolSize = 3;
	private int retryCount = 3;
	private String responseCharset = "UTF-8";
	private int timeout = 15 * 1000;
	private ExecutorService executor;

	public c_2(String userAgent) {
		this.userAgent = userAgent;
	}

	/** configRequestThreadPoolSize */
	public c_2 e(int size) {
		if (size > 0 && size != threadPoolSize) {
			threadPoolSize = size;
			synchronized (this) {
				if (executor != null) {
					executor.shutdown();
					executor = null;
				}
			}
		}
		return this;
	}

	/** configRequestRetryCount */
	public c_2 d(int count) {
		retryCount = count;
		return this;
	}

	/** configResponseTextCharset */
	public c_2 a(String charset) {
		if (charset != null && charset.length() > 0) {
			responseCharset = charset;
		}
		return this;
	}

	/** configTimeout: connect and read timeout, in ms */
	public c_2 c(int timeout) {
		this.timeout = timeout;
		return this;
	}

	/** configCurrentHttpCacheExpiry */
	public c_2 b(long expiry) {
		return this;
	}

	/** configDefaultHttpCacheExpiry */
	public c_2 a(long expiry) {
		return this;
	}

	/** send without params */
	public <T> void a(a_2 method, String url, com.b.a.e.a.d<T> callBack) {
		a(method, url, null, callBack);
	}

	/** send */
	public <T> void a(final a_2 method, final String url, d params, final com.b.a.e.a.d<T> callBack) {
		final HttpEntity body = params == null ? null : params.getEntity();
		final Handler main = new Handler(Looper.getMainLooper());
		if (callBack != null) {
			main.post(new Runnable() {
				public void run() {
					callBack.d();
				}
			});
		}
		executor().execute(new Runnable() {
			public void run() {
				String result = null;
				com.b.a.d.c error = null;
				try {
					result = request(method, url, body);
				} catch (com.b.a.d.c ex) {
					error = ex;
				} catch (Exception ex) {
					error = new com.b.a.d.c(ex);
				}
				if (callBack == null) {
					return;
				}
				final String text = result;
				final com.b.a.d.c failure = error;
				main.post(new Runnable() {
					@SuppressWarnings("unchecked")
					public void run() {
						if (failure == null) {
							callBack.a(new e<T>((T) text));
						} else {
							callBack.a(failure, failure.getMessage());
						}
					}
				});
			}
		});
	}

	private synchronized ExecutorService executor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "HttpUtils");
					t.setDaemon(true);
					return t;
				}
			});
		}
		return executor;
	}

	private String request(a_2 method, String url, HttpEntity body) throws Exception {
		HttpURLConnection conn;
		for (int tries = 0;; tries++) {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setUseCaches(false);
			conn.setRequestMethod(method.name());
			if (userAgent != null) {
				conn.setRequestProperty("User-Agent", userAgent);
			}
			boolean withBody = method == a_2.POST && body != null;
			if (withBody) {
				conn.setDoOutput(true);
				Header type = body.getContentType();
				if (type != null) {
					conn.setRequestProperty("Content-Type", type.getValue());
				}
			}
			try {
				conn.connect();
				break;
			} catch (IOException ex) {
				conn.disconnect();
				if (tries >= retryCount) {
					throw ex;
				}
			}
		}
		try {
			if (conn.getDoOutput()) {
				OutputStream out = conn.getOutputStream();
				body.writeTo(out);
				out.close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new com.b.a.d.c(code + " " + conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return new String(buf.toByteArray(), responseCharset);
		} finally {
			conn.disconnect();
		}
	}
}
