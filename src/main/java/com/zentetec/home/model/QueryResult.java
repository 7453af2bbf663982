/*
 * Serializable query result holding eight int counters and two LevelInfo lists. The counters come
 * in pairs: total and today, visibleTotal and visibleToday, and the same four again with the extra
 * prefix. No field is derived from another, so each must be set explicitly, and unset counters
 * stay 0.
 */
package com.zentetec.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryResult implements Serializable {

    private int total;

    private int today;

    /**
     * Independent of total; nothing here keeps a visible count at or below its plain counterpart.
     */
    private int visibleTotal;

    private int visibleToday;

    private int extraTotal;

    private int extraToday;

    private int extraVisibleTotal;

    private int extraVisibleToday;

    /**
     * Per-day LevelInfo entries, stored by reference and null until setDayList is called.
     */
    private ArrayList<LevelInfo> dayList;

    /**
     * Overall LevelInfo entries, stored by reference and null until setTotalList is called.
     */
    private ArrayList<LevelInfo> totalList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getVisibleTotal() {
        return visibleTotal;
    }

    public void setVisibleTotal(int visibleTotal) {
        this.visibleTotal = visibleTotal;
    }

    public int getVisibleToday() {
        return visibleToday;
    }

    public void setVisibleToday(int visibleToday) {
        this.visibleToday = visibleToday;
    }

    public int getExtraTotal() {
        return extraTotal;
    }

    public void setExtraTotal(int extraTotal) {
        this.extraTotal = extraTotal;
    }

    public int getExtraToday() {
        return extraToday;
    }

    public void setExtraToday(int extraToday) {
        this.extraToday = extraToday;
    }

    public int getExtraVisibleTotal() {
        return extraVisibleTotal;
    }

    public void setExtraVisibleTotal(int extraVisibleTotal) {
        this.extraVisibleTotal = extraVisibleTotal;
    }

    public int getExtraVisibleToday() {
        return extraVisibleToday;
    }

    public void setExtraVisibleToday(int extraVisibleToday) {
        this.extraVisibleToday = extraVisibleToday;
    }

    public ArrayList<LevelInfo> getDayList() {
        return dayList;
    }

    public void setDayList(ArrayList<LevelInfo> dayList) {
        this.dayList = dayList;
    }

    public ArrayList<LevelInfo> getTotalList() {
        return totalList;
    }

    public void setTotalList(ArrayList<LevelInfo> totalList) {
        this.totalList = totalList;
    }

}
