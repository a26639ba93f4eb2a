/*
 * Bundles an order id, an amount as text and a list of Integer ids, with plain getters and
 * setters.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class AddDividePostBean {
    private int orderId;
    private String money;
    /**
     * Null until setIncomeList is called; the getter returns the same list object.
     */
    private ArrayList<Integer> incomeList;

    public ArrayList<Integer> getIncomeList() {
        return incomeList;
    }

    public String getMoney() {
        return money;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setIncomeList(ArrayList<Integer> incomeList) {
        this.incomeList = incomeList;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
