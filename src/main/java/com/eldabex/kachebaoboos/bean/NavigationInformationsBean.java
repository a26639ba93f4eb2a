package com.eldabex.kachebaoboos.bean;

/**
 * One step of a quotation's flow.
 */
public class NavigationInformationsBean {

    private String name;
    /** Which step this is; the quotation screen opens the step's editor by it. */
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
