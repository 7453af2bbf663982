/*
 * Serializable user profile filled through setters. Its only getter, getData, returns mid, so the
 * other fields can be set but not read back through this class.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private String mid;
	private int aCoins;
	private int eCoins;
	private int level;
	private int bonus;
	private int rank;
	private String nickname;
	private String qq;
	private String number;
	private String zfbAc;
	private String myAppUrl;
	private String myWebUrl;
	private String avatar;
	/**
	 * signedIn and vip start false, and aCoins, eCoins, level, bonus and rank start at 0.
	 */
	private boolean signedIn;
	private boolean vip;

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setACoins(int aCoins) {
		this.aCoins = aCoins;
	}

	public void setECoins(int eCoins) {
		this.eCoins = eCoins;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setZfbAc(String zfbAc) {
		this.zfbAc = zfbAc;
	}

	public void setMyAppUrl(String myAppUrl) {
		this.myAppUrl = myAppUrl;
	}

	public void setMyWebUrl(String myWebUrl) {
		this.myWebUrl = myWebUrl;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setSignedIn(boolean signedIn) {
		this.signedIn = signedIn;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

	/**
	 * The user's mid; null until the profile has been read.
	 */
	public String getData() {
		// Despite its name, returns only mid, not the whole record.
		return mid;
	}
}
