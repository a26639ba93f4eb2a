package com.eldabex.kachebaoboos.bean;

/**
 * feeCost is a String, so it cannot be multiplied by peopleNum without parsing it first.
 */
public class BaoXianBean {


    private String feeCost;
    private String feeName;
    private int peopleNum;

    public String getFeeCost() {
        return feeCost;
    }

    public String getFeeName() {
        return feeName;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setFeeCost(String feeCost) {
        this.feeCost = feeCost;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }
}
