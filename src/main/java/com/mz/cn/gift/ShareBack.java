/*
 * Holder of three int values, cmd, err and score, with getters, setters and a toString that prints
 * all three.
 */
package com.mz.cn.gift;

public class ShareBack {

	int cmd;
	int err;
	int score;
	
	public int getCmd() {
		return cmd;
	}
	public void setCmd(int cmd) {
		this.cmd = cmd;
	}
	public int getErr() {
		return err;
	}
	public void setErr(int err) {
		this.err = err;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	@Override
	public String toString() {
		return "ShareBack [cmd=" + cmd + ", err=" + err + ", score=" + score
				+ "]";
	}
	
	
}
