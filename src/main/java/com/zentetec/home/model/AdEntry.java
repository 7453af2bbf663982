/*
 * Serializable ad record of an id, a code and a name, filled in field by field through three
 * setters.
 */
package com.zentetec.home.model;

import java.io.Serializable;

public class AdEntry implements Serializable {

    private int id;

    private String code;

    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

}
