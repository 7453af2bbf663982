// Stand-in for UIL's StorageUtils under its obfuscated name: b = getOwnCacheDirectory (UIL 1.9.5).
package com.c.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public final class g {

	private g() {
	}

	public static File b(Context context, String cacheDir) {
		return StorageUtils.getOwnCacheDirectory(context, cacheDir);
	}
}
