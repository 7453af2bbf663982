/*
 * Carries contact data: counts of active users and captains, a text, and lists of QQ numbers and
 * QQ groups. Only the text can be read back, through getContent, and it is written through
 * setNotice.
 */
package com.zentetec.personal.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactInfo implements Serializable {

    private int activeUsers;

    private int captains;

    private String content;

    private ArrayList<String> qqNumbers;

    private ArrayList<String> qqGroups;

    public void setActiveUsers(int activeUsers) {
        this.activeUsers = activeUsers;
    }

    public void setCaptains(int captains) {
        this.captains = captains;
    }

    public String getContent() {
        return content;
    }

    public void setNotice(String content) {
        this.content = content;
    }

    public void setQqNumbers(ArrayList<String> qqNumbers) {
        this.qqNumbers = qqNumbers;
    }

    public void setQqGroups(ArrayList<String> qqGroups) {
        this.qqGroups = qqGroups;
    }

}
