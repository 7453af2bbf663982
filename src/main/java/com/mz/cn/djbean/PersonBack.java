/*
 * Holds the QQ and number strings from a parsed profile reply. Both are null until set.
 */
package com.mz.cn.djbean;

/**
 * Reply to PersonRequest (command 10002).
 */
public class PersonBack {

    private String QQ;
    private String number;

    public String getQQ() {
        return QQ;
    }

    public String getNumber() {
        return number;
    }
}
