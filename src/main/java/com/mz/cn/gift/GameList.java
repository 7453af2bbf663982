/*
 * Data holder for one game and its gifts: an id, a gift count, an int image value, a name and a
 * list of GiftDetails, plus a toString for logging. Unlike the other gift types shown here, it is
 * not Serializable.
 */
package com.mz.cn.gift;

import java.util.List;

public class GameList {

	private int gameId;
	private int giftSize;
	private int image;
	private String gameName;
	private List<GiftDetails> gifts;
	
	
	public int getGameId() {
		return gameId;
	}
	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
	public int getGiftSize() {
		return giftSize;
	}
	public void setGiftSize(int giftSize) {
		this.giftSize = giftSize;
	}
	public int getImage() {
		return image;
	}
	public void setImage(int image) {
		this.image = image;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public List<GiftDetails> getGifts() {
		return gifts;
	}
	public void setGifts(List<GiftDetails> gifts) {
		this.gifts = gifts;
	}

	@Override
	public String toString() {
		// The toString labels differ from the field names (gameid, gitfSize, img).
		return "GameList [gameid=" + gameId + ", gitfSize=" + giftSize
				+ ", img=" + image + ", gameName=" + gameName + ", gifts="
				+ gifts + "]";
	}


	
}
