/*
 * Serializable holder of app description fields: url, title, detail, an enabled flag, name, icon,
 * banner, size, versionCode and code, each with a getter and a setter. VelmeRoApp stores one of
 * these through setAppInfo and returns it from getAppInfo.
 */
package com.mz.cn.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized class id is computed from the class shape and
 * changes whenever the fields change.
 */
public class AppInfo3 implements Serializable {
	
	private String url;
	private String title;
	private String detail;
	/**
	 * Defaults to false until set.
	 */
	private boolean enabled;
	private String name;
	private String icon;
	private String banner;
	private int size;
	private int versionCode;
	private String code;
	
	
	/**
	 * The getter for name sits apart from its setter, which comes further down.
	 */
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getBanner() {
		return banner;
	}
	public void setBanner(String banner) {
		this.banner = banner;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
}
