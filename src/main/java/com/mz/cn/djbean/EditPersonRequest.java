/*
 * Bundles uid, number and QQ with a fixed cmd into one request object. It has setters only, so the
 * values are read by whatever serializes it.
 */
package com.mz.cn.djbean;

/**
 * Saves the phone number and QQ (command 10003, as the profile update); fields left null are not sent.
 */
public class EditPersonRequest {

    /**
     * Final and initialized here, so every instance carries 10003 and nothing can change it.
     */
    private final int cmd = 10003;
    private String uid;
    private String number;
    private String QQ;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public EditPersonRequest() {
    }
}
