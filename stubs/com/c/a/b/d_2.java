// Stand-in for Universal Image Loader's ImageLoader under its obfuscated name: a real ImageLoader (UIL 1.9.5).
// a() = getInstance, a(e_2) = init, a(uri, view[, options]) = displayImage.
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {

	private static volatile d_2 instance;

	protected d_2() {
	}

	public static d_2 a() {
		if (instance == null) {
			synchronized (d_2.class) {
				if (instance == null) {
					instance = new d_2();
				}
			}
		}
		return instance;
	}

	public void a(e_2 configuration) {
		init(configuration.configuration);
	}

	public void a(String uri, ImageView imageView, c_2 options) {
		displayImage(uri, imageView, options == null ? null : options.options);
	}

	public void a(String uri, ImageView imageView) {
		displayImage(uri, imageView);
	}
}
