/*
 * Holds a gift outcome (a coin total, a coin amount and an index), set field by field, with no
 * getters here.
 */
package com.zentetec.home.activity.gamecenter;

public class GiftResult {

	private int totalCoins;

	private int coins;

	private int index;

	public void setTotalCoins(int totalCoins) {
		this.totalCoins = totalCoins;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
