/*
 * Wraps a single list of DaiBanBean. The list is null until set, and the getter returns the same
 * list object the setter stored.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class DaiBanParentBean {
    private ArrayList<DaiBanBean> list;

    public ArrayList<DaiBanBean> getList() {
        return list;
    }

    public void setList(ArrayList<DaiBanBean> list) {
        this.list = list;
    }
}
