// Stand-in for UIL's ImageLoaderConfiguration under its obfuscated name: holds the real configuration (UIL 1.9.5).
// a_2 = its Builder; c() = build.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class e_2 {

	final ImageLoaderConfiguration configuration;

	e_2(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	public static class a_2 extends ImageLoaderConfiguration.Builder {

		public a_2(Context context) {
			super(context);
		}

		/** memoryCacheExtraOptions */
		public a_2 a(int maxImageWidth, int maxImageHeight) {
			memoryCacheExtraOptions(maxImageWidth, maxImageHeight);
			return this;
		}

		/** threadPoolSize */
		public a_2 a(int size) {
			threadPoolSize(size);
			return this;
		}

		/** threadPriority */
		public a_2 b(int priority) {
			threadPriority(priority);
			return this;
		}

		/** denyCacheImageMultipleSizesInMemory */
		public a_2 a() {
			denyCacheImageMultipleSizesInMemory();
			return this;
		}

		/** memoryCache */
		public a_2 a(MemoryCache cache) {
			memoryCache(cache);
			return this;
		}

		/** diskCache */
		public a_2 a(DiskCache cache) {
			diskCache(cache);
			return this;
		}

		/** defaultDisplayImageOptions */
		public a_2 a(c_2 options) {
			defaultDisplayImageOptions(options.options);
			return this;
		}

		/** imageDownloader */
		public a_2 a(ImageDownloader downloader) {
			imageDownloader(downloader);
			return this;
		}

		/** writeDebugLogs */
		public a_2 b() {
			writeDebugLogs();
			return this;
		}

		/** build */
		public e_2 c() {
			return new e_2(build());
		}
	}
}
