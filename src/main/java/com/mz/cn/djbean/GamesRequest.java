/*
 * Request bean for command 80015 with a single settable user id; the cmd value is fixed per class
 * and included in the toString output.
 */
package com.mz.cn.djbean;

public class GamesRequest {
    private final int cmd = 80015;
    private String uid;

    public GamesRequest() {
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
        return "GamesRequest [cmd=" + cmd + ", uid=" + uid + "]";
    }
}
