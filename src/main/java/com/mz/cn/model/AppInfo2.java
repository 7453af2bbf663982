/*
 * Serializable record of one app offer. It holds listing texts, URLs and counters from the server,
 * plus download state that RedownloadRunnable updates: downloading, waiting, state, filePath and
 * pageName. Equality and hashing use appid only. Two instances with the same appid therefore act
 * as the same map key or set member even when their other fields differ, and a lookup can use an
 * instance built with just an appid.
 */
package com.mz.cn.model;

import java.io.Serializable;

public class AppInfo2 implements Serializable {

	private String appid;
	private String title;
	private String name;
	private String secs;
	private String useSecs;
	private String size;
	private String detail;
	private String iconUrl;
	private String[] urls;
	private String downloadUrl;
	private String desc;
	private int exp;
	private int limit;
	private int preExp;
	private int preExpCoin;
	private int op;
	private int expNo;
	/**
	 * Package name read from the downloaded APK. AppConfig.libaoMap uses it as the key, and
	 * CheckInstall looks beans up by it.
	 */
	private String pageName;
	/**
	 * RedownloadRunnable sets this to 1 on a finished download. No other value is given a meaning
	 * here.
	 */
	private int state;
	private int type;
	private String filePath;
	/**
	 * Set together with waiting at the start of a download (true and false). Back to false on
	 * completion or failure.
	 */
	private boolean downloading;
	private boolean waiting;
	private boolean complete;
	private boolean success;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSecs() {
		return secs;
	}

	public void setSecs(String secs) {
		this.secs = secs;
	}

	public String getUseSecs() {
		return useSecs;
	}

	public void setUseSecs(String useSecs) {
		this.useSecs = useSecs;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setUrls(String[] urls) {
		this.urls = urls;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getPreExp() {
		return preExp;
	}

	public void setPreExp(int preExp) {
		this.preExp = preExp;
	}

	public int getPreExpCoin() {
		return preExpCoin;
	}

	public void setPreExpCoin(int preExpCoin) {
		this.preExpCoin = preExpCoin;
	}

	public int getOp() {
		return op;
	}

	public void setOp(int op) {
		this.op = op;
	}

	public void setExpNo(int expNo) {
		this.expNo = expNo;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	public boolean isWaiting() {
		return waiting;
	}

	public void setWaiting(boolean waiting) {
		this.waiting = waiting;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * "exp_n" from the app list, compared with getOp().
	 */
	public int isLocked() {
		// Returns an int, not a boolean, despite the is prefix. The value is whatever setExpNo
		// stored, 0 by default.
		return expNo;
	}

	public AppInfo2() {
	}

	/**
	 * Sets only appid, which is enough for a lookup key because equals and hashCode read nothing
	 * else.
	 */
	public AppInfo2(String appid) {
		this.appid = appid;
	}

	@Override
	public int hashCode() {
		// A null appid hashes to 0, matching equals, which treats two null appids as equal.
		return (appid == null) ? 0 : appid.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals an
		// AppInfo2, even with the same appid.
		if (obj == null || getClass() != obj.getClass())
			return false;
		AppInfo2 other = (AppInfo2) obj;
		// For example, new AppInfo2("7").equals(new AppInfo2("7")) is true whatever the other
		// fields hold.
		return appid == null ? other.appid == null : appid.equals(other.appid);
	}
}
