/*
 * One income entry with a name, a date, an amount and a member number, all as strings. The setter
 * names differ from the getters: setTitle fills getName, setCoins fills getMoney and setMid fills
 * getMemberNo.
 */
package com.zentetec.personal.model;

import java.io.Serializable;

public class IncomeRecord implements Serializable {

    private String name;

    private String date;

    private String money;

    private String memberNo;

    public String getName() {
        return name;
    }

    public void setTitle(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setCoins(String money) {
        this.money = money;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMid(String memberNo) {
        this.memberNo = memberNo;
    }

}
