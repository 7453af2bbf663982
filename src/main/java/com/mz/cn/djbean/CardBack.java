/*
 * Holds a parsed card reply: an error code and a list of Cards. Each card names a game and a prop
 * (with name and icon), carries a recv value, and has its own id/count items of type BoxBack.Item.
 */
package com.mz.cn.djbean;

import java.util.List;

/**
 * Reply to CardRequest (command 80014).
 */
public class CardBack {

    /**
     * err and every Cards field have only getters, so they stay at 0 or null unless parsing sets
     * them.
     */
    private int err;
    private List<Cards> cards;

    public int getErr() {
        return err;
    }

    public List<Cards> getCards() {
        return cards;
    }

    public static class Cards {

        private int cardid;
        private int gameid;
        private int propid;
        private String propname;
        private String propico;
        private int recv;
        /**
         * Shares BoxBack.Item, so changing that class changes how both replies read their items.
         */
        private List<BoxBack.Item> items;

        public int getCardid() {
            return cardid;
        }

        public int getGameid() {
            return gameid;
        }

        public int getPropid() {
            return propid;
        }

        public String getPropname() {
            return propname;
        }

        public String getPropico() {
            return propico;
        }

        public int getRecv() {
            return recv;
        }

        public List<BoxBack.Item> getItems() {
            return items;
        }
    }
}
