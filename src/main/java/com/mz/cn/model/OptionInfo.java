/*
 * Serializable label/value pair. PointsInfo holds two of them, as its low and high options.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class OptionInfo implements Serializable {

	private String label;
	private int value;

	public void setLabel(String label) {
		this.label = label;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
