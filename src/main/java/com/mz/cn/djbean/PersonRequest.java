/*
 * Request bean for command 10002 holding only a settable user id; cmd is a final constant exposed
 * through getCmd and printed by toString.
 */
package com.mz.cn.djbean;

public class PersonRequest {
    private final int cmd = 10002;
    private String uid;

    public PersonRequest() {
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
        return "PersonRequest [cmd=" + cmd + ", uid=" + uid + "]";
    }
}
