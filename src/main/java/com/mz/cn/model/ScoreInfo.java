/*
 * Serializable score option with sid, sn, the strings rmb and zfbRmb, and an int pid, with setters
 * only.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class ScoreInfo implements Serializable {

	private String sid;
	private String sn;
	private String rmb;
	private String zfbRmb;
	private int pid;

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setRmb(String rmb) {
		this.rmb = rmb;
	}

	public void setZfbRmb(String zfbRmb) {
		this.zfbRmb = zfbRmb;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
