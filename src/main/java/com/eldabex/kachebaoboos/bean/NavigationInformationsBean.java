package com.eldabex.kachebaoboos.bean;

/**
 * One step of a quotation's flow.
 */
public class NavigationInformationsBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
