/*
 * Holds a user id and a fixed command value of 10010, which has no setter.
 */
package com.mz.cn.gift;

public class ShareRequest {

	String uid;
	final int cmd = 10010;
	
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public int getCmd() {
		return cmd;
	}
	
	@Override
	public String toString() {
		return "ShareRequest [cmd=" + cmd + ", uid=" + uid + "]";
	}
	
	
	
}
