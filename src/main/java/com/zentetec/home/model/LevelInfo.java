/*
 * Serializable pair of a level name and its member count, used as entries of QueryResult's day and
 * total lists.
 */
package com.zentetec.home.model;

import java.io.Serializable;

public class LevelInfo implements Serializable {

    private String levelName;

    private int members;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

}
