/*
 * Serializable award entry with an id, a picture, a period and a coin amount. setSeq fills period
 * and setCoins fills coin, and pic can be set but not read here.
 */
package com.zentetec.home.model;

import java.io.Serializable;

public class AwardItem implements Serializable {

    private int id;

    private String pic;

    private String period;

    private int coin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPeriod() {
        return period;
    }

    public void setSeq(String period) {
        this.period = period;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoins(int coin) {
        this.coin = coin;
    }

}
