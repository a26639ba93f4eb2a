/*
 * Wraps one list of fee order entries. The list reads null until set, and the getter returns it
 * without copying.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of a truck's fee orders.
 */
public class ReduceDetailListParentBean {

    private ArrayList<ReduceDetailChildBean> list;

    public ArrayList<ReduceDetailChildBean> getList() {
        return list;
    }

    public void setList(ArrayList<ReduceDetailChildBean> list) {
        this.list = list;
    }
}
