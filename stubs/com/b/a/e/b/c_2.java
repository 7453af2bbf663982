// Stand-in for xUtils 2.x HttpRequest (com.lidroid.xutils.http.client.HttpRequest); a_2 = its HttpMethod enum.
package com.b.a.e.b;

public class c_2 {

	public enum a_2 {
		POST, GET
	}
}
