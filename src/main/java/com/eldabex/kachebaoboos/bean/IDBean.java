package com.eldabex.kachebaoboos.bean;

/**
 * Answer to an add that carries the new record's id.
 */
public class IDBean extends BaseBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
