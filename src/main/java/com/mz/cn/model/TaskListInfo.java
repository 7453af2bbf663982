/*
 * Serializable task list with title, total, tip and an ArrayList of RewardItem, with setters only.
 */
package com.mz.cn.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TaskListInfo implements Serializable {

	private String title;
	private int total;
	private String tip;
	private ArrayList<RewardItem> items;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setItems(ArrayList<RewardItem> items) {
		this.items = items;
	}
}
