/*
 * List of the gift entries a user holds. Each MyGiftItem gives the gift type, game name, icon,
 * gift name and content, time, a claimed value and the game id.
 */
package com.mz.cn.gift;

import java.util.List;

public class MyGift {

	List<MyGiftItem> items;

	public List<MyGiftItem> getItems() {
		return items;
	}

	public void setItems(List<MyGiftItem> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return "MyGift [items=" + items + "]";
	}

	/**
	 * A static nested class, so items can be created without a MyGift instance.
	 */
	public static class MyGiftItem {
		
		String giftType;// 礼包类别
		String gameName;// 游戏名称
		String icon;// 图片
		String giftName;// 礼包名称
		String giftContext;// 礼包内容
		String time;// 领取时间
		/**
		 * Stored as an int; isClaimed returns this raw value, not a boolean, so callers must
		 * compare it themselves.
		 */
		int claimed;// 是否领取
		int gameId;
		
		public String getGiftType() {
			return giftType;
		}
		public void setGiftType(String giftType) {
			this.giftType = giftType;
		}
		public String getGameName() {
			return gameName;
		}
		public void setGameName(String gameName) {
			this.gameName = gameName;
		}
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getGiftName() {
			return giftName;
		}
		public void setGiftName(String giftName) {
			this.giftName = giftName;
		}
		public String getGiftContext() {
			return giftContext;
		}
		public void setGiftContext(String giftContext) {
			this.giftContext = giftContext;
		}
		public String getTime() {
			return time;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public int isClaimed() {
			return claimed;
		}
		public void setClaimed(int claimed) {
			this.claimed = claimed;
		}
		public int getGameId() {
			return gameId;
		}
		public void setGameId(int gameId) {
			this.gameId = gameId;
		}
		@Override
		public String toString() {
			// The toString labels differ from the field names (giftT, ico, getTime, isGet).
			return "Items [giftT=" + giftType + ", gameName=" + gameName
					+ ", ico=" + icon + ", giftName=" + giftName
					+ ", giftContext=" + giftContext + ", getTime=" + time
					+ ", isGet=" + claimed + ", gameId=" + gameId + "]";
		}
		
	}

}
