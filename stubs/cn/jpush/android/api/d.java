// Stand-in for JPushInterface under its obfuscated name: h = onResume, i = onPause.
package cn.jpush.android.api;

import android.content.Context;

public class d {

	public static void h(Context context) {
		JPushInterface.onResume(context);
	}

	public static void i(Context context) {
		JPushInterface.onPause(context);
	}
}
