// Stand-in for xUtils 2.x RequestParams (com.lidroid.xutils.http.RequestParams): charset and the body entity (a = setBodyEntity).
package com.b.a.e;

import org.apache.http.HttpEntity;

public class d {

	private String charset = "UTF-8";
	private HttpEntity bodyEntity;

	public d() {
	}

	public d(String charset) {
		if (charset != null) {
			this.charset = charset;
		}
	}

	public void a(HttpEntity entity) {
		this.bodyEntity = entity;
	}

	public HttpEntity getEntity() {
		return bodyEntity;
	}

	public String getCharset() {
		return charset;
	}
}
