/*
 * Serializable gift entry with id, name and icon, with setters only.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class GiftInfo implements Serializable {

	private int id;
	private String name;
	private String icon;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
