// Stand-in for UIL's UnlimitedDiscCache under its obfuscated name: the real UnlimitedDiskCache (UIL 1.9.5).
package com.c.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

public class c extends UnlimitedDiskCache {

	public c(File cacheDir) {
		super(cacheDir);
	}
}
