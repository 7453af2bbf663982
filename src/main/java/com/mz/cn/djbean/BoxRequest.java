/*
 * Request bean for command 80013 carrying a user id, game id, prop id and box number. It is filled
 * through setters after the no-arg constructor, and toString prints every field, including cmd.
 */
package com.mz.cn.djbean;

public class BoxRequest {
    /**
     * Fixed per class: it is final, set here and exposed only through getCmd, so every instance
     * carries 80013 and no setter or constructor can change it.
     */
    private final int cmd = 80013;
    private String uid;
    private int gameid;
    private int propid;
    private int box;

    public BoxRequest() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public int getPropid() {
        return propid;
    }

    public void setPropid(int propid) {
        this.propid = propid;
    }

    public int getBox() {
        return box;
    }

    public void setBox(int box) {
        this.box = box;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        return "BoxRequest [cmd=" + cmd + ", uid=" + uid + ", gameid="
                + gameid + ", propid=" + propid + ", box=" + box + "]";
    }

}
