// Stand-in for UIL's DisplayImageOptions under its obfuscated name: holds the real options (UIL 1.9.5).
// t() = createSimple; a_2 = its Builder; d() = build.
package com.c.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class c_2 {

	final DisplayImageOptions options;

	c_2(DisplayImageOptions options) {
		this.options = options;
	}

	public static c_2 t() {
		return new c_2(DisplayImageOptions.createSimple());
	}

	public static class a_2 extends DisplayImageOptions.Builder {

		/** cacheInMemory */
		public a_2 b(boolean cache) {
			cacheInMemory(cache);
			return this;
		}

		/** cacheOnDisk */
		public a_2 c(boolean cache) {
			cacheOnDisk(cache);
			return this;
		}

		/** considerExifParams */
		public a_2 e(boolean consider) {
			considerExifParams(consider);
			return this;
		}

		/** resetViewBeforeLoading */
		public a_2 a(boolean reset) {
			resetViewBeforeLoading(reset);
			return this;
		}

		/** imageScaleType */
		public a_2 a(ImageScaleType type) {
			imageScaleType(type);
			return this;
		}

		/** bitmapConfig */
		public a_2 a(Bitmap.Config config) {
			bitmapConfig(config);
			return this;
		}

		/** displayer */
		public a_2 a(BitmapDisplayer displayer) {
			displayer(displayer);
			return this;
		}

		/** build */
		public c_2 d() {
			return new c_2(build());
		}
	}
}
