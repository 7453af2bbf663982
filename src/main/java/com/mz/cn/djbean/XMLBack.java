/*
 * Holds fields read from a JSON document: two texts, a price list and two vip strings, all with
 * getters only.
 */
package com.mz.cn.djbean;

import java.util.List;

/**
 * The plain JSON of daoju.json.
 */
public class XMLBack {

    private String act_detail;
    private String dead_line;
    /**
     * Integers, so unboxing a null element to int throws NullPointerException.
     */
    private List<Integer> prices;
    private String vip1;
    private String vip2;

    public String getAct_detail() {
        return act_detail;
    }

    public String getDead_line() {
        return dead_line;
    }

    public List<Integer> getPrices() {
        return prices;
    }

    public String getVip1() {
        return vip1;
    }

    public String getVip2() {
        return vip2;
    }
}
