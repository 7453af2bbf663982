// Stand-in for xUtils 2.x RequestCallBack<T> (com.lidroid.xutils.http.callback.RequestCallBack):
// d = onStart, a(e) = onSuccess, a(c, String) = onFailure; all run on the main looper.
package com.b.a.e.a;

import com.b.a.d.c;
import com.b.a.e.e;

public abstract class d<T> {

	public void d() {
	}

	public abstract void a(e<T> responseInfo);

	public abstract void a(c error, String msg);
}
