/*
 * Serializable record of a date, a mid and a name. name starts as an empty string, not null, and
 * is written through setNickname.
 */
package com.zentetec.home.model;

import java.io.Serializable;

public class FirstLevelInfo implements Serializable {

    private String date;

    private String mid;

    private String name = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setNickname(String name) {
        this.name = name;
    }

}
