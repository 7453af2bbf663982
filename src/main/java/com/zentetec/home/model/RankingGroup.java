/*
 * Bundles a title, a subtitle and a list of Ranking rows into one Serializable group. ArrayList
 * and Ranking are Serializable too, so serializing a group carries every row with it.
 */
package com.zentetec.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RankingGroup implements Serializable {

    private String title;

    private String subtitle;

    private ArrayList<Ranking> rankings;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public ArrayList<Ranking> getRankings() {
        return rankings;
    }

    public void setRankings(ArrayList<Ranking> rankings) {
        this.rankings = rankings;
    }

}
