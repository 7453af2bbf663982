package com.mz.cn.djbean;

/**
 * Request for command 80017 carrying only uid, which stays null until set.
 */
public class MarqueeRequest {
	/**
	 * Final, so every request carries this command. getCmd exposes it to code that reads values
	 * through getters.
	 */
	private final int cmd = 80017;
	private String uid;
	
	public MarqueeRequest() {}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@SuppressWarnings("UnusedDeclaration")
    public int getCmd() {
		return cmd;
	}

	@Override
	public String toString() {
		// Prints cmd and uid, showing "null" while uid is unset.
		return "MarqueeRequest [cmd=" + cmd + ", uid=" + uid + "]";
	}
}
