/*
 * Nested data model: GiftDetails holds a list of GameEntry objects. Each GameEntry describes a
 * game (code, title, id, name, icon, banner) and holds a list of GiftGroup. Each GiftGroup has a
 * title and a list of GiftItem, and each GiftItem has an icon and a name. The outer two classes
 * are not Serializable while GiftGroup and GiftItem are, and the toString methods print the whole
 * tree for logging.
 */
package com.mz.cn.gift;

import java.io.Serializable;
import java.util.List;

public class GiftDetails {

	List<GameEntry> games;
	

	public List<GameEntry> getGames() {
		return games;
	}


	public void setGames(List<GameEntry> games) {
		this.games = games;
	}


	@Override
	public String toString() {
		return "GiftDetails [games=" + games + "]";
	}


	/**
	 * GameEntry is an inner class, so each instance is tied to an enclosing GiftDetails object.
	 */
	public class GameEntry {
		String code;
		String title;
		int gameId;
		String name;
		String icon;
		String banner;
		List<GiftGroup> gifts;
		
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public int getGameId() {
			return gameId;
		}
		public void setGameId(int gameId) {
			this.gameId = gameId;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getIcon() {
			return icon;
		}
		public void setIcon(String icon) {
			this.icon = icon;
		}
		public String getBanner() {
			return banner;
		}
		public void setBanner(String banner) {
			this.banner = banner;
		}
		public List<GiftGroup> getGifts() {
			return gifts;
		}
		public void setGifts(List<GiftGroup> gifts) {
			this.gifts = gifts;
		}
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		@Override
		public String toString() {
			// The toString uses short labels (ico, gift) and leaves out title.
			return "Games [code=" + code + ", gameid=" + gameId + ", name="
					+ name + ", ico=" + icon + ", banner=" + banner
					+ ", gift=" + gifts + "]";
		}
		
	/**
	 * Has the same shape as Gift in this package, a title plus a list of items, but is nested
	 * inside GameEntry.
	 */
	public class GiftGroup implements Serializable{
			String title;
			List<GiftItem> items;
			
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public List<GiftItem> getItems() {
				return items;
			}
			public void setItems(List<GiftItem> items) {
				this.items = items;
			}
			@Override
			public String toString() {
				// Prints with the labels Gift and Items, the same text the Gift class uses, so log
				// lines from the two look alike.
				return "Gift [title=" + title + ", items=" + items + "]";
			}
			
		public class GiftItem implements Serializable{
				String icon;
				String name;
				
				public String getIcon() {
					return icon;
				}
				public void setIcon(String icon) {
					this.icon = icon;
				}
				public String getName() {
					return name;
				}
				public void setName(String name) {
					this.name = name;
				}
				@Override
				public String toString() {
					return "Items [ico=" + icon + ", name=" + name + "]";
				}
			}
			
		}
		
	}
	
}
