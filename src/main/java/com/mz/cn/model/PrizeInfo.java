/*
 * Serializable prize entry with count, price, title and icon, each with a getter and setter.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class PrizeInfo implements Serializable {

	/**
	 * count and price default to 0, and title and icon to null, until set.
	 */
	private int count;
	private int price;
	private String title;
	private String icon;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
