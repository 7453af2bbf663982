/*
 * Serializable chest state. DjMainChestsTask passes it to VelmeRoChests as the "chests" extra.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class ChestInfo implements Serializable {

	private int show;
	private int enabled;
	private String tip;

	public void setShow(int show) {
		this.show = show;
	}

	public int getEnabled() {
		return enabled;
	}

	public void setEnabled(int enabled) {
		this.enabled = enabled;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * "show" from the popup reply.
	 */
	public int getCount() {
		// Returns show, so setShow is what changes this count.
		return show;
	}
}
