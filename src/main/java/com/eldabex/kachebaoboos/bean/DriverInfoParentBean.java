/*
 * Wraps the driver choices as a DriverinforPageBean list, which is null until setList stores the
 * given list itself.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Drivers to choose from.
 */
public class DriverInfoParentBean {

    private ArrayList<DriverinforPageBean> list;

    public ArrayList<DriverinforPageBean> getList() {
        return list;
    }

    public void setList(ArrayList<DriverinforPageBean> list) {
        this.list = list;
    }
}
