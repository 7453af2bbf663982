/*
 * Serializable score setup holding curSid, a button string, pid and an ArrayList of ScoreInfo,
 * with setters only.
 */
package com.mz.cn.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoreConfig implements Serializable {

	private String curSid;
	private String button;
	/**
	 * pid is a String here but an int in ScoreInfo and PointsInfo.
	 */
	private String pid;
	private ArrayList<ScoreInfo> scores;

	public void setCurSid(String curSid) {
		this.curSid = curSid;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setScores(ArrayList<ScoreInfo> scores) {
		this.scores = scores;
	}
}
