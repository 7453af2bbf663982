/*
 * Holds a parsed reply: an error code, card and qbid numbers, and a list of id/count items.
 */
package com.mz.cn.djbean;

import java.util.List;

/**
 * Reply to BoxRequest (command 80013).
 */
public class BoxBack {

    /**
     * No field here has a setter. They keep their defaults (0 or null) unless parsing sets them by
     * reflection.
     */
    private int err;
    private int cardid;
    private int qbid;
    private List<Item> items;

    public int getErr() {
        return err;
    }

    public int getCardid() {
        return cardid;
    }

    public int getQbid() {
        return qbid;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One id/count pair. CardBack.Cards reuses this type for its items.
     */
    public static class Item {

        private int id;
        private int n;

        public int getId() {
            return id;
        }

        public int getN() {
            return n;
        }
    }
}
