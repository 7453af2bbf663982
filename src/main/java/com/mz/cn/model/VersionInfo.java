/*
 * Serializable holder of an update's url, version and detail text. The version is kept as a
 * String, not a number, and toString prints version, detail and url.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	private String url;
	
	private String version;
	
	private String detail;

	@Override
	public String toString() {
		return "Version [version=" + version + ", detail=" + detail
				+ ", url=" + url + "]";
	}
	
}
