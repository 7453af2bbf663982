/*
 * Holds a ticket number and an empty-ticket count; num can only be written here.
 */
package com.zentetec.home.model;

public class LotteryTicket {

    private int num;

    private int emptyTickets;

    public void setNum(int num) {
        this.num = num;
    }

    public int getEmptyTickets() {
        return emptyTickets;
    }

    public void setEmptyTickets(int emptyTickets) {
        this.emptyTickets = emptyTickets;
    }

}
