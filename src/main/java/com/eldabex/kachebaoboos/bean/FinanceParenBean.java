/*
 * Wraps FinanceBean records in one list field; getList is null until setList stores a list.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class FinanceParenBean {

    private ArrayList<FinanceBean> list;

    public ArrayList<FinanceBean> getList() {
        return list;
    }

    public void setList(ArrayList<FinanceBean> list) {
        this.list = list;
    }

}
