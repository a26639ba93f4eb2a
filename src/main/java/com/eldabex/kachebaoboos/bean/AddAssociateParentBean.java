package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of contacts that can be associated with a driver.
 */
public class AddAssociateParentBean {

    private ArrayList<AssociatedPersonBean> list;

    public ArrayList<AssociatedPersonBean> getList() {
        return list;
    }

    public void setList(ArrayList<AssociatedPersonBean> list) {
        this.list = list;
    }
}
