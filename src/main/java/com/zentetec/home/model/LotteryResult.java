/*
 * Serializable outcome of a lottery draw, held as plain get/set properties along with the
 * LuckyStar list that goes with it.
 */
package com.zentetec.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LotteryResult implements Serializable {

    private int num;

    private String seg;

    private int bonus;

    /**
     * Stored and returned as the same array, so later writes by a caller show through this object.
     */
    private int[] codes;

    /**
     * Defaults to false until setLucky is called.
     */
    private boolean lucky;

    /**
     * Null until setStars is called, since nothing here initialises it.
     */
    private ArrayList<LuckyStar> stars;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSeg() {
        return seg;
    }

    public void setSeg(String seg) {
        this.seg = seg;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int[] getCodes() {
        return codes;
    }

    public void setCodes(int[] codes) {
        this.codes = codes;
    }

    public boolean isLucky() {
        return lucky;
    }

    public void setLucky(boolean lucky) {
        this.lucky = lucky;
    }

    public ArrayList<LuckyStar> getStars() {
        return stars;
    }

    public void setStars(ArrayList<LuckyStar> stars) {
        this.stars = stars;
    }

}
