// Stand-in for Umeng analytics' MobclickAgent session hooks (onResume/onPause). Nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
