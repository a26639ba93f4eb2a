/*
 * Wraps FinanceDetailBean records in one list; getList returns the same list reference, or null
 * before setList.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class FinanceDetailParentBean {

    private ArrayList<FinanceDetailBean> list;

    public ArrayList<FinanceDetailBean> getList() {
        return list;
    }

    public void setList(ArrayList<FinanceDetailBean> list) {
        this.list = list;
    }
}
