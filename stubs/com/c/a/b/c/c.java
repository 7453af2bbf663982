// Stand-in for UIL's RoundedBitmapDisplayer under its obfuscated name: the real one (UIL 1.9.5).
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c extends RoundedBitmapDisplayer {

	public c(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
}
