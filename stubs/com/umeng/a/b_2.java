// Stand-in for Umeng analytics (MobclickAgent under its obfuscated name): b = onResume, a = onPause. Nothing is sent.
package com.umeng.a;

import android.content.Context;

public class b_2 {

	public static void b(Context context) {
	}

	public static void a(Context context) {
	}
}
