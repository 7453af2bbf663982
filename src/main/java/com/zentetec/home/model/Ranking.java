/*
 * One leaderboard row held as plain strings: a money code, a name, an avatar and a coins value.
 * RankingAdapter shows the coins value either as coins or as a person count, so its meaning
 * depends on the ranking the row came from.
 */
package com.zentetec.home.model;

import java.io.Serializable;

public class Ranking implements Serializable {

    private String moneyCode;

    private String name;

    private String avatar;

    private String coins;

    public String getMoneyCode() {
        return moneyCode;
    }

    public void setMoneyCode(String moneyCode) {
        this.moneyCode = moneyCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

}
