/*
 * A title, a subtitle and a URL kept together as one Serializable list entry, each with a plain
 * getter and setter.
 */
package com.zentetec.home.model;

import java.io.Serializable;

public class TextItem implements Serializable {

    private String title;

    private String subtitle;

    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
