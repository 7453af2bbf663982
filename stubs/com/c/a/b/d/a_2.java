// Stand-in for UIL's BaseImageDownloader under its obfuscated name: the real one (UIL 1.9.5), plain HttpURLConnection.
package com.c.a.b.d;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class a_2 extends BaseImageDownloader {

	public a_2(Context context, int connectTimeout, int readTimeout) {
		super(context, connectTimeout, readTimeout);
	}
}
