/*
 * Holds three string lists from a parsed reply. Each is null until set, so check before use.
 */
package com.mz.cn.djbean;

import java.util.List;

/**
 * Reply to MarqueeRequest (command 80017).
 */
public class MarqueeBack {

    private List<String> list;
    private List<String> list_coin;
    private List<String> list_vip;

    public List<String> getList() {
        return list;
    }

    public List<String> getList_coin() {
        return list_coin;
    }

    public List<String> getList_vip() {
        return list_vip;
    }
}
