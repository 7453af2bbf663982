/*
 * Serializable holder of one user's profile and counters, filled through its setters.
 * PersonalInfoParser, for example, sets only mid, aCoins, eCoins and myAppUrl, so every other
 * field keeps the default declared here until other code sets it. The getters return the stored
 * values with no conversion.
 */
package com.zentetec.personal.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String mid;
    /**
     * The int counters start at 0, so a user built by PersonalInfoParser reports level, bonus and
     * score as 0.
     */
    private int aCoins = 0;
    private int level = 0;
    private int eCoins = 0;

    private int bonus = 0;
    private int score = 0;
    /**
     * String fields other than the four counts start as null, so callers must check values such as
     * getNickname or getQq before using them.
     */
    private String nickname;
    private String myAppUrl;
    private String myWebUrl;
    private String qq;
    private String number;
    private String zfbAccount;

    /**
     * These counts are strings defaulting to "0" rather than null, so they can be shown directly
     * even when never set; nothing checks that they hold digits.
     */
    private String captains = "0";
    private String members = "0";
    private String incomeCoins = "0";
    private String expenseCoins = "0";

    private String avatarUrl;

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean vip = false;
    private boolean registered = false;

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public String getIncomeCoins() {
        return incomeCoins;
    }

    public void setIncomeCoins(String incomeCoins) {
        this.incomeCoins = incomeCoins;
    }

    public String getExpenseCoins() {
        return expenseCoins;
    }

    public void setExpenseCoins(String expenseCoins) {
        this.expenseCoins = expenseCoins;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public String getMyWebUrl() {
        return myWebUrl;
    }

    public void setMyWebUrl(String myWebUrl) {
        this.myWebUrl = myWebUrl;
    }

    public String getCaptains() {
        return captains;
    }

    public void setCaptains(String captains) {
        this.captains = captains;
    }

    public String getMembers() {
        return members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getZfbAccount() {
        return zfbAccount;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getACoins() {
        return aCoins;
    }

    public void setACoins(int aCoins) {
        this.aCoins = aCoins;
    }

    public int getECoins() {
        return eCoins;
    }

    public void setECoins(int eCoins) {
        this.eCoins = eCoins;
    }

    public String getMyAppUrl() {
        return myAppUrl;
    }

    public void setMyAppUrl(String myAppUrl) {
        this.myAppUrl = myAppUrl;
    }

    /**
     * Prints only a subset of the fields: level, bonus, score, the income and expense counts,
     * avatarUrl and both flags are left out.
     */
    @Override
    public String toString() {
        return "User [mid=" + mid + ", aCoins=" + aCoins + ", eConis=" + eCoins + ", nickname=" + nickname + ", myAppUrl=" + myAppUrl + ", myWebUrl="
                + myWebUrl + ", QQ=" + qq + ", number=" + number + ", zfb_ac=" + zfbAccount + ", captains=" + captains + ", members=" + members + "]";
    }

}
