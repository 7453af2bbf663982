// Stand-in for xUtils 2.x HttpUtils, under its own name: real HTTP over HttpURLConnection
// (plain URL.openConnection(), so the JVM's http.proxyHost/http.proxyPort apply). The request runs on a
// worker thread; onStart, onSuccess (raw body as a String, decoded with the response charset) and
// onFailure (I/O error or a non-2xx status) run on the main looper. No response cache is kept.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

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

public class HttpUtils {

	private final String userAgent;
	private int threadPoolSize = 3;
	private int retryCount = 3;
	private String responseCharset = "UTF-8";
	private int timeout = 15 * 1000;
	private ExecutorService executor;

	public HttpUtils(String userAgent) {
		this.userAgent = userAgent;
	}

	public HttpUtils configRequestThreadPoolSize(int size) {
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

	public HttpUtils configRequestRetryCount(int count) {
		retryCount = count;
		return this;
	}

	public HttpUtils configResponseTextCharset(String charset) {
		if (charset != null && charset.length() > 0) {
			responseCharset = charset;
		}
		return this;
	}

	/** Connect and read timeout, in ms. */
	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	/**
	 * The expiry is ignored here, while xUtils uses it for its cache of GET responses.
	 */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		return this;
	}

	public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
		return this;
	}

	public <T> void send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns nothing, while xUtils' send returns an HttpHandler through which the request can be
	 * cancelled.
	 */
	public <T> void send(final HttpMethod method, final String url, RequestParams params, final RequestCallBack<T> callBack) {
		final HttpEntity body = params == null ? null : params.getEntity();
		final Handler main = new Handler(Looper.getMainLooper());
		if (callBack != null) {
			main.post(new Runnable() {
				public void run() {
					callBack.onStart();
				}
			});
		}
		executor().execute(new Runnable() {
			public void run() {
				String result = null;
				HttpException error = null;
				try {
					result = request(method, url, body);
				} catch (HttpException ex) {
					error = ex;
				} catch (Exception ex) {
					error = new HttpException(ex);
				}
				if (callBack == null) {
					return;
				}
				final String text = result;
				final HttpException failure = error;
				main.post(new Runnable() {
					@SuppressWarnings("unchecked")
					public void run() {
						if (failure == null) {
							callBack.onSuccess(new ResponseInfo<T>((T) text));
						} else {
							callBack.onFailure(failure, failure.getMessage());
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

	private String request(HttpMethod method, String url, HttpEntity body) throws Exception {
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
			boolean withBody = method == HttpMethod.POST && body != null;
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
				throw new HttpException(code + " " + conn.getResponseMessage());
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
