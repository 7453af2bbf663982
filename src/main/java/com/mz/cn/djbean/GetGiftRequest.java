/*
 * Request bean for command 80016 carrying a user id plus game, prop and card ids, filled through
 * setters after the no-arg constructor; toString reports all five values.
 */
package com.mz.cn.djbean;

public class GetGiftRequest {
    private final int cmd = 80016;
    private String uid;
    private int gameid;
    private int propid;
    /**
     * Unset int fields such as gameid, propid and cardid default to 0 rather than null, so a
     * missing value cannot be told apart from 0.
     */
    private int cardid;

    public GetGiftRequest() {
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

    public int getCardid() {
        return cardid;
    }

    public void setCardid(int cardid) {
        this.cardid = cardid;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        return "GetGiftRequest [cmd=" + cmd + ", uid=" + uid + ", gameid="
                + gameid + ", propid=" + propid + ", cardid=" + cardid + "]";
    }
}
