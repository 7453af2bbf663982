/*
 * Serializable entry of LotteryResult's star list: a string id, a name and an integer score, all
 * plain get/set properties.
 */
package com.zentetec.home.model;

import java.io.Serializable;

public class LuckyStar implements Serializable {

    private String id;

    private String name;

    private int score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
