/*
 * Serializable check-in record with setters for the title, day counters and a days array, plus two
 * counters that grow by one per call.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class CheckInfo implements Serializable {

	private String title;
	private int today;
	private int streak;
	private int maxStreak;
	private int[] days;
	private int missCount;
	private int successCount;

	public void setTitle(String title) {
		this.title = title;
	}

	public int getToday() {
		return today;
	}

	public void setToday(int today) {
		this.today = today;
	}

	public void setStreak(int streak) {
		this.streak = streak;
	}

	public void setMaxStreak(int maxStreak) {
		this.maxStreak = maxStreak;
	}

	public void setDays(int[] days) {
		this.days = days;
	}

	/**
	 * missCount and successCount start at 0 and have no setter or getter, so these increments are
	 * the only way they change.
	 */
	public void incrementMiss() {
		missCount++;
	}

	public void incrementSuccess() {
		successCount++;
	}
}
