/*
 * Serializable withdraw option with level, label, amount, note and state. label is the only field
 * with a getter.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class WithdrawInfo implements Serializable {

	private int level;
	private String label;
	/**
	 * A double, so a value such as 0.1 is held in binary floating point and may not be exact.
	 */
	private double amount;
	private String note;
	private int state;

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setState(int state) {
		this.state = state;
	}
}
