/*
 * Serializable holder of a title and a list of rows, where each row holds an icon string and a
 * name.
 */
package com.mz.cn.gift;

import java.io.Serializable;
import java.util.List;

public class Gift implements Serializable {

	String title;
	List<GiftRow> items;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<GiftRow> getItems() {
		return items;
	}

	public void setItems(List<GiftRow> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return "Gift [title=" + title + ", items=" + items + "]";
	}

	/**
	 * GiftRow is an inner class, not a static one, so each row keeps a reference to a Gift. Java
	 * serialization of a row therefore also writes that enclosing Gift.
	 */
	public class GiftRow implements Serializable {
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
