/*
 * Holds the four fields of a payment order: user id, item id, total fee and the PAY string. It has
 * only setters, and a fresh instance leaves the strings null and the ints zero.
 */
package com.mz.cn.szbean;

/**
 * Payment order, sent as plain JSON.
 */
public class WxPayRequest {

    private String uid;
    private int itemid;
    private int total_fee;
    private String PAY;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setTotal_fee(int total_fee) {
        this.total_fee = total_fee;
    }

    public void setPAY(String PAY) {
        this.PAY = PAY;
    }

    public WxPayRequest() {
    }
}
