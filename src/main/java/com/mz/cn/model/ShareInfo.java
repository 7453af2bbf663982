/*
 * Serializable share content: title, URL, text and image. Each is a plain getter and setter pair
 * that starts null.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class ShareInfo implements Serializable {

	private String title;
	private String url;
	private String text;
	private String image;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
