/*
 * Pairs one page of ReliefBean rows with a money total. The total is stored as given and is not
 * recomputed from the rows' money values.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of relief records and their total.
 */
public class ReliefParentBean {

    private String money;
    private ArrayList<ReliefBean> list;

    public String getMoney() {
        return money;
    }

    public ArrayList<ReliefBean> getList() {
        return list;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setList(ArrayList<ReliefBean> list) {
        this.list = list;
    }
}
