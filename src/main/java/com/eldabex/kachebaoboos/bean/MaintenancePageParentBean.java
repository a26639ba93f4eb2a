/*
 * Wraps the list of maintenance page entries for one response and inherits whatever BaseBean adds;
 * the list is null until set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class MaintenancePageParentBean extends BaseBean {

    private ArrayList<MaintenancePageBase> list;

    public ArrayList<MaintenancePageBase> getList() {
        return list;
    }

    public void setList(ArrayList<MaintenancePageBase> list) {
        this.list = list;
    }
}
