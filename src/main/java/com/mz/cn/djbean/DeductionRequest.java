/*
 * Request bean for command 40009 carrying a user id, an sdk_id and an rmb amount, all set through
 * setters after the no-arg constructor; toString lists all four values.
 */
package com.mz.cn.djbean;

public class DeductionRequest {
    /**
     * Read-only constant, so every instance reports 40009 from getCmd whatever its other fields
     * hold.
     */
    private final int cmd = 40009;


    private String uid;
    private int sdk_id;
    private int rmb;

    public DeductionRequest() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getSdk_id() {
        return sdk_id;
    }

    public void setSdk_id(int sdk_id) {
        this.sdk_id = sdk_id;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getCmd() {
        return cmd;
    }

    @Override
    public String toString() {
        return "DeductionRequest [cmd=" + cmd + ", uid=" + uid + ", sdk_id="
                + sdk_id + ", rmb=" + rmb + "]";
    }

}
