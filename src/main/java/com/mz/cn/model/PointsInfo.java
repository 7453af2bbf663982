/*
 * Serializable points and account summary. UserIdTask reads only getCode from it, to fill the
 * activity's user id text. The other fields are filled by setters, and only score, url, vip,
 * vipState and stopRecharge can be read back.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class PointsInfo implements Serializable {

	private String exch;
	private String rule;
	/**
	 * A double, so fractional scores are kept as they are.
	 */
	private double score;
	private int remainTimes;
	/**
	 * Both options are stored as passed and stay null until their setters run.
	 */
	private OptionInfo lowOption;
	private OptionInfo highOption;
	/**
	 * UserIdTask shows this as the user id, so an unset code displays as 0.
	 */
	private int code;
	private String url;
	private int vip;
	private int vipState;
	private int box;
	/**
	 * An int flag with a getter, like vip and vipState. The code here gives none of their values a
	 * meaning.
	 */
	private int stopRecharge;
	private int pid;
	private String info;

	public void setExch(String exch) {
		this.exch = exch;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public void setRemainTimes(int remainTimes) {
		this.remainTimes = remainTimes;
	}

	public void setLowOption(OptionInfo lowOption) {
		this.lowOption = lowOption;
	}

	public void setHighOption(OptionInfo highOption) {
		this.highOption = highOption;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getVip() {
		return vip;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getVipState() {
		return vipState;
	}

	public void setVipState(int vipState) {
		this.vipState = vipState;
	}

	public void setBox(int box) {
		this.box = box;
	}

	public int getStopRecharge() {
		return stopRecharge;
	}

	public void setStopRecharge(int stopRecharge) {
		this.stopRecharge = stopRecharge;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
