// Stand-in for UIL's ImageScaleType under its obfuscated name: the real constants the callers name.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class d {

	public static final ImageScaleType EXACTLY_STRETCHED = ImageScaleType.EXACTLY_STRETCHED;

	private d() {
	}
}
