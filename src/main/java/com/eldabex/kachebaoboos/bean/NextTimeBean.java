/*
 * Pairs a record id with its next time, which is stored as a string exactly as set; id starts at
 * 0.
 */
package com.eldabex.kachebaoboos.bean;

public class NextTimeBean {

    private int id;
    private String nextTime;

    public int getId() {
        return id;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }
}
