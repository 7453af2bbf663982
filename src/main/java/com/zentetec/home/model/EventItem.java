/*
 * Event entry that, unlike most neighbouring model classes, is not Serializable. setAppId stores
 * into awardId, which getAwardId returns; pic can be set but not read, and the other strings have
 * both getters and setters.
 */
package com.zentetec.home.model;

public class EventItem {

    private int awardId;

    private String name;

    private String pic;

    private String desc;

    private String detail;

    public int getAwardId() {
        return awardId;
    }

    public void setAppId(int awardId) {
        this.awardId = awardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
