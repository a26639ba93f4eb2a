package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * uncollectedOrderMoney and deadline are Strings, so they are stored without parsing or checking.
 */
public class BillBean {

    private String deadline;
    private int id;
    /**
     * listBaseRes is null until it is set.
     */
    private ArrayList<AccountBean> listBaseRes;
    private String orderName;
    private String typeName;
    private String uncollectedOrderMoney;

    public String getDeadline() {
        return deadline;
    }

    public int getId() {
        return id;
    }

    public ArrayList<AccountBean> getListBaseRes() {
        return listBaseRes;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setListBaseRes(ArrayList<AccountBean> listBaseRes) {
        this.listBaseRes = listBaseRes;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }
}
