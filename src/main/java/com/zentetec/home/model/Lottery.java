/*
 * Serializable state of one lottery round, held as plain get/set properties together with the
 * AwardItem list that goes with it.
 */
package com.zentetec.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Lottery implements Serializable {

    private int remaining;

    private String prizeName;

    private int round;

    private int tickets;

    /**
     * Stored and returned as the same array, so a caller's later writes to it show through this
     * object.
     */
    private int[] curTickets;

    /**
     * Null until setAwards is called, since nothing here initialises it.
     */
    private ArrayList<AwardItem> awards;

    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public int getTickets() {
        return tickets;
    }

    public void setTickets(int tickets) {
        this.tickets = tickets;
    }

    public int[] getCurTickets() {
        return curTickets;
    }

    public void setCurTickets(int[] curTickets) {
        this.curTickets = curTickets;
    }

    public ArrayList<AwardItem> getAwards() {
        return awards;
    }

    public void setAwards(ArrayList<AwardItem> awards) {
        this.awards = awards;
    }

}
