/*
 * Wraps one page of ReduceListChildBean driver entries under processPageBases. The list is null
 * until set, and the same instance is returned.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of drivers with their trucks' money.
 */
public class ReduceListParentBean {

    private ArrayList<ReduceListChildBean> processPageBases;

    public ArrayList<ReduceListChildBean> getProcessPageBases() {
        return processPageBases;
    }

    public void setProcessPageBases(ArrayList<ReduceListChildBean> processPageBases) {
        this.processPageBases = processPageBases;
    }
}
