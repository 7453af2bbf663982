/*
 * Request bean for command 80014 holding only a user id; cmd is final with a getter and no setter,
 * and toString shows both fields.
 */
package com.mz.cn.djbean;

public class CardRequest {
    private final int cmd = 80014;
    private String uid;


    public CardRequest() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        return "CardRequest [cmd=" + cmd + ", uid=" + uid + "]";
    }
}
