/*
 * Serializable named group of TextItem entries; the list is stored and returned as the same
 * object, so callers share it.
 */
package com.zentetec.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemGroup implements Serializable {

    private String name;

    private ArrayList<TextItem> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<TextItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<TextItem> items) {
        this.items = items;
    }

}
