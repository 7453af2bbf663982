// Stand-in for xUtils 2.x RequestParams, under its own name: holds the body entity.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

public class RequestParams {

	private HttpEntity bodyEntity;

	public RequestParams() {
	}

	/**
	 * The charset is ignored here, whereas xUtils keeps it for encoding the parameters it builds
	 * into a body.
	 */
	public RequestParams(String charset) {
	}

	public void setBodyEntity(HttpEntity entity) {
		this.bodyEntity = entity;
	}

	public HttpEntity getEntity() {
		return bodyEntity;
	}
}
