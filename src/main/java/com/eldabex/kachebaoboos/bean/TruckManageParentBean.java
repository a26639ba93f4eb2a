/*
 * Wraps one page of TruckManageChildBean rows; the list is null until set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of trucks.
 */
public class TruckManageParentBean {

    private ArrayList<TruckManageChildBean> list;

    public ArrayList<TruckManageChildBean> getList() {
        return list;
    }

    public void setList(ArrayList<TruckManageChildBean> list) {
        this.list = list;
    }
}
