/*
 * Wraps a list of ReceiptIncomeBean items as one event; the list is kept by reference and setList
 * swaps it.
 */
package com.eldabex.kachebaoboos.event;

import com.eldabex.kachebaoboos.bean.ReceiptIncomeBean;

import java.util.ArrayList;

public class ChooseCustomerEvent {
    private ArrayList<ReceiptIncomeBean> list;

    public ChooseCustomerEvent(ArrayList<ReceiptIncomeBean> list) {
        this.list = list;
    }

    public ArrayList<ReceiptIncomeBean> getList() {
        return list;
    }

    public void setList(ArrayList<ReceiptIncomeBean> list) {
        this.list = list;
    }
}
