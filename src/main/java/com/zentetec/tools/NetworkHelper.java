/*
 * Returns the type of the active network from ConnectivityManager, or -1 when there is no active
 * network or it reports itself unavailable.
 */
package com.zentetec.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {

	/**
	 * 当前可用网络的类型（ConnectivityManager.TYPE_WIFI 等），没有网络时为 -1
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager mgrConn = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgrConn.getActiveNetworkInfo();
		if (info == null || !info.isAvailable())
			return -1;
		return info.getType();
	}
}
