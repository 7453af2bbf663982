// Stand-in for xUtils 2.x RequestParams (com.lidroid.xutils.http.RequestParams): the body entity (a = setBodyEntity).
package com.b.a.e;

import org.apache.http.HttpEntity;

public class d {

	private HttpEntity bodyEntity;

	public d() {
	}

	public d(String charset) {
	}

	public void a(HttpEntity entity) {
		this.bodyEntity = entity;
	}

	public HttpEntity getEntity() {
		return bodyEntity;
	}
}
