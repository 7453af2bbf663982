package com.zentetec.personal.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactInfo implements Serializable {

    private int activeUsers;

    private int captains;

    private String content;

    private ArrayList<String> qqNumbers;

    private ArrayList<String> qqGroups;

    public int getActiveUsers() {
        return activeUsers;
    }

    public void setActiveUsers(int activeUsers) {
        this.activeUsers = activeUsers;
    }

    public int getCaptains() {
        return captains;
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

    public ArrayList<String> getQqNumbers() {
        return qqNumbers;
    }

    public void setQqNumbers(ArrayList<String> qqNumbers) {
        this.qqNumbers = qqNumbers;
    }

    public ArrayList<String> getQqGroups() {
        return qqGroups;
    }

    public void setQqGroups(ArrayList<String> qqGroups) {
        this.qqGroups = qqGroups;
    }

}
