/*
 * Describes one app offer in the earn and experience lists and travels between screens as a
 * Serializable intent extra. Identity is the appId alone, since equals and hashCode ignore every
 * other field, so new AppInfo2(id) works as a lookup key for indexOf and findViewWithTag. The
 * flags and the state, type and filePath values are changed by list listeners and download code as
 * an app moves through download and install.
 */
package com.zentetec.home.model;

import java.io.Serializable;

public class AppInfo2 implements Serializable {

    /**
     * Sole identity key; when null, this object equals only other AppInfo2 instances whose appId
     * is also null.
     */
    private String appId;

    private String title;

    private String name;

    private String secs;

    private String useSecs;

    private String size;

    private String detail;

    private String iconUrl;

    /**
     * The getter and setter share the array itself, so writes through either show up in this
     * object.
     */
    private String[] urls;

    /**
     * Its last '/'-separated segment names the local apk file in the download and install
     * listeners.
     */
    private String downloadUrl;

    private String desc;

    private int exp;

    private int limit;

    private int preExp;

    private int preExpCoin;

    private int op;

    private int expNo;

    /**
     * Key of GlobalState.promoTasks; ExperienceInstallDialogListener overwrites it with the
     * package name read from the apk archive.
     */
    private String pageName;

    /**
     * In EarnDownloadClickListener, 0 starts a download or install, 1 installs from
     * GlobalState.completedTasks, and any other value does nothing.
     */
    private int state;

    /**
     * Type 3 installs right after download instead of submitting through AppSubmitTask, and type 2
     * makes the experience-list click return at once.
     */
    private int type;

    /**
     * Set by ExperienceInstallClickListener to the apk's expected path under the 51money folder.
     */
    private String filePath;

    /**
     * True while EarnDownloadRunnable transfers the file; it is cleared when progress reaches 100
     * or on an IOException.
     */
    private boolean selected;

    /**
     * Set true when a click queues a waiting download, and false once the download thread starts.
     */
    private boolean visible;

    /**
     * Filled from AppHelper.rateTask when the app becomes the current promo task.
     */
    private boolean success;

    /**
     * Reset to false when an already stored promo task is reused.
     */
    private boolean complete;

    public AppInfo2() {
    }

    public AppInfo2(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

    public String getSize() {
        return size;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String[] getUrls() {
        return urls;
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

    public int getExpNo() {
        return expNo;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * Returns expNo; no separate maximum is stored.
     */
    public int getMaxOp() {
        return expNo;
    }

    /**
     * For example, new AppInfo2("42") equals a fully filled item whose appId is "42", however much
     * its other fields differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AppInfo2))
            return false;
        String other = ((AppInfo2) o).appId;
        return appId == null ? other == null : appId.equals(other);
    }

    /**
     * Agrees with equals because only appId is hashed, giving 0 when it is null.
     */
    @Override
    public int hashCode() {
        return appId == null ? 0 : appId.hashCode();
    }

}
