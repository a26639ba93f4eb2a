/*
 * Wraps one page of TransferChildBean rows; the list is null until set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of transfers.
 */
public class TransferParentBean {

    private ArrayList<TransferChildBean> list;

    public ArrayList<TransferChildBean> getList() {
        return list;
    }

    public void setList(ArrayList<TransferChildBean> list) {
        this.list = list;
    }
}
