// Stand-in for xUtils 2.x HttpRequest, under its own name: only its HttpMethod enum.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		/**
		 * Only POST and GET exist here, whereas xUtils' HttpMethod also lists PUT, DELETE and
		 * other methods.
		 */
		POST, GET
	}
}
