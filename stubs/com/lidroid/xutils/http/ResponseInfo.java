// Stand-in for xUtils 2.x ResponseInfo<T>, under its own name: result is the raw response body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

	/**
	 * xUtils' ResponseInfo also carries the status code and headers; only the result exists here.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
