// Stand-in for UIL's FadeInBitmapDisplayer under its obfuscated name: the real one (UIL 1.9.5).
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b extends FadeInBitmapDisplayer {

	public b(int durationMillis) {
		super(durationMillis);
	}
}
