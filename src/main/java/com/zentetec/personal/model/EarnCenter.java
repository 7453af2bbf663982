/*
 * Holds an op code and two URLs, set through setters; the class has no getters.
 */
package com.zentetec.personal.model;

public class EarnCenter {

    private int op;

    private String phoneUrl;

    private String webUrl;

    public void setOp(int op) {
        this.op = op;
    }

    public void setPhoneUrl(String phoneUrl) {
        this.phoneUrl = phoneUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

}
