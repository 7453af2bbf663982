// Stand-in for the JPush SDK's statistics hooks (JPushInterface.onResume/onPause). Nothing is sent.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
