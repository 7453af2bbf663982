// Stand-in for UIL's UsingFreqLimitedMemoryCache under its obfuscated name: the real one (UIL 1.9.5).
package com.c.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;

public class g extends UsingFreqLimitedMemoryCache {

	public g(int sizeLimit) {
		super(sizeLimit);
	}
}
