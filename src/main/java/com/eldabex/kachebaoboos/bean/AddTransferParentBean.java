/*
 * Pairs the total moneySum, kept as text, with the list of AddTransferChildBean rows; nothing here
 * checks moneySum against the rows.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * A driver's income accounts and their total.
 */
public class AddTransferParentBean {

    private String moneySum;
    private ArrayList<AddTransferChildBean> listBaseRes;

    public String getMoneySum() {
        return moneySum;
    }

    public ArrayList<AddTransferChildBean> getListBaseRes() {
        return listBaseRes;
    }

    public void setMoneySum(String moneySum) {
        this.moneySum = moneySum;
    }

    public void setListBaseRes(ArrayList<AddTransferChildBean> listBaseRes) {
        this.listBaseRes = listBaseRes;
    }
}
