/*
 * Serializable holder of four ints and a label, with plain getters and setters and no validation,
 * so instances can be passed as Serializable extras.
 */
package com.zentetec.personal.model;

import java.io.Serializable;

public class ExchangeOption implements Serializable {

    private int id;

    private int type;

    private int number;

    private int coins;

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCoins() {
        return coins;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    /**
     * label is left out of this text, so two options that differ only in label print the same.
     */
    @Override
    public String toString() {
        return "ExchangeOption [id=" + id + ", type=" + type + ", number=" + number + ", coins=" + coins + "]";
    }

}
