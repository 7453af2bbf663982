/*
 * Serializable reward line with name, count and total. TaskListInfo holds a list of them.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class RewardItem implements Serializable {

	private String name;
	private int count;
	private int total;

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
