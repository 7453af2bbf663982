/*
 * Serializable banner entry with name, id, icon URL, title, file URL and a selected flag, each a
 * plain getter and setter.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class BannerInfo implements Serializable {

	private String name;
	private int id;
	private String iconUrl;
	private String title;
	private String fileUrl;
	/**
	 * Nothing here ties this flag to the other fields, and it starts false.
	 */
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
