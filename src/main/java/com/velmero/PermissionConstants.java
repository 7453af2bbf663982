/*
 * Holds the Android permission name string for the Baidu location service, grouped in a nested
 * constants class.
 */
package com.velmero;

public final class PermissionConstants {

	/**
	 * Permission constants for BAIDU_LOCATION_SERVICE.
	 */
	public static final class BaiduPermissions {

		/** Permission name. */
		public static final String PERMISSION_BAIDU_LOCATION =
				"android.permission.BAIDU_LOCATION_SERVICE";
	}
}
