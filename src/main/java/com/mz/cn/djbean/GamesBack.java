/*
 * Holds a parsed games reply: an error code, ten int fields named after payment channels, a list
 * of guide strings, and a list of Game entries. Each Game has an id, a name, icon and banner
 * strings, a list of box ints, and a list of Prop entries. Every field has a getter only, so
 * values arrive solely through parsing.
 */
package com.mz.cn.djbean;

import java.util.List;

/**
 * Reply to GamesRequest (command 80015).
 */
public class GamesBack {

    private int err;
    /**
     * The code here gives none of these ints a meaning. Each holds 0 until parsing sets it.
     */
    private int weixin_pay;
    private int alipay_type;
    private int alipay_pay;
    private int use_zfb;
    private int zpay_alipay;
    private int zpay_wx;
    private int dzx_alipay;
    private int dzx_wx;
    private int wft_wx;
    /**
     * guides and games are never initialized here and may be null, so check before iterating.
     */
    private List<String> guides;
    private List<Game> games;

    public int getErr() {
        return err;
    }

    public int getWeixin_pay() {
        return weixin_pay;
    }

    public int getAlipay_type() {
        return alipay_type;
    }

    public int getAlipay_pay() {
        return alipay_pay;
    }

    public int getUse_zfb() {
        return use_zfb;
    }

    public int getZpay_alipay() {
        return zpay_alipay;
    }

    public int getZpay_wx() {
        return zpay_wx;
    }

    public int getDzx_alipay() {
        return dzx_alipay;
    }

    public int getDzx_wx() {
        return dzx_wx;
    }

    public int getWft_wx() {
        return wft_wx;
    }

    public List<String> getGuides() {
        return guides;
    }

    public List<Game> getGames() {
        return games;
    }

    public static class Game {

        private int gameid;
        private String name;
        private String ico;
        private String banner;
        /**
         * An Integer list, so unboxing a null element to int throws NullPointerException.
         */
        private List<Integer> boxes;
        /**
         * Named items but typed Prop, unlike CardBack.Cards, whose items are BoxBack.Item id/count
         * pairs.
         */
        private List<Prop> items;

        public int getGameid() {
            return gameid;
        }

        public String getName() {
            return name;
        }

        public String getIco() {
            return ico;
        }

        public String getBanner() {
            return banner;
        }

        public List<Integer> getBoxes() {
            return boxes;
        }

        public List<Prop> getItems() {
            return items;
        }
    }

    /**
     * A prop entry with id, name and icon. Here only Game.items holds it.
     */
    public static class Prop {

        private int propid;
        private String name;
        private String ico;

        public int getPropid() {
            return propid;
        }

        public String getName() {
            return name;
        }

        public String getIco() {
            return ico;
        }
    }
}
