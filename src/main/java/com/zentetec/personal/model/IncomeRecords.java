/*
 * An income summary with a total and a today figure for each of expense, captain and activity
 * income, plus the list of IncomeRecord entries. Every figure stays the string given to its setter
 * and is never parsed.
 */
package com.zentetec.personal.model;

import java.io.Serializable;
import java.util.ArrayList;

public class IncomeRecords implements Serializable {

    private String expenseTotal;

    private String expenseToday;

    private String captainTotal;

    private String captainToday;

    private String activityTotal;

    private String activityToday;

    private ArrayList<IncomeRecord> records;

    public String getExpenseTotal() {
        return expenseTotal;
    }

    /**
     * setExpCoins fills the value that getExpenseTotal returns; setDayExpCoins below fills
     * getExpenseToday.
     */
    public void setExpCoins(String expenseTotal) {
        this.expenseTotal = expenseTotal;
    }

    public String getExpenseToday() {
        return expenseToday;
    }

    public void setDayExpCoins(String expenseToday) {
        this.expenseToday = expenseToday;
    }

    public String getCaptainTotal() {
        return captainTotal;
    }

    /**
     * setCaptainCoins fills getCaptainTotal and setDayCaptainCoins fills getCaptainToday.
     */
    public void setCaptainCoins(String captainTotal) {
        this.captainTotal = captainTotal;
    }

    public String getCaptainToday() {
        return captainToday;
    }

    public void setDayCaptainCoins(String captainToday) {
        this.captainToday = captainToday;
    }

    public String getActivityTotal() {
        return activityTotal;
    }

    /**
     * setActCoins fills getActivityTotal and setDayActCoins fills getActivityToday.
     */
    public void setActCoins(String activityTotal) {
        this.activityTotal = activityTotal;
    }

    public String getActivityToday() {
        return activityToday;
    }

    public void setDayActCoins(String activityToday) {
        this.activityToday = activityToday;
    }

    public ArrayList<IncomeRecord> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<IncomeRecord> records) {
        this.records = records;
    }

}
