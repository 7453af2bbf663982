// Stand-in for xUtils 2.x ResponseInfo<T> (com.lidroid.xutils.http.ResponseInfo): a = result, the raw response body.
package com.b.a.e;

public class e<T> {

	public final T a;

	public e(T result) {
		this.a = result;
	}
}
