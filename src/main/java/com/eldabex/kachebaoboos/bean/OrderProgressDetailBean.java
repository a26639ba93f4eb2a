/*
 * Holds an order's number, name, customer name and phone, salesman and creation time, plus a list
 * of progress steps. The step type reuses the record that is sent when a step is added, so one
 * class serves both reading and writing steps.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * An order's progress steps.
 */
public class OrderProgressDetailBean extends BaseBean {

    /**
     * Every field but the list is a string kept as given. createTime is not parsed here.
     */
    private String orderNumber;
    private String orderName;
    private String userName;
    private String userPhone;
    private String salesmanName;
    private String createTime;
    /**
     * Null until set. The getter returns this same list, so adding to it changes the order's
     * steps.
     */
    private ArrayList<ListBean> list;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * One progress step: the same record that is sent when a step is added.
     */
    public static class ListBean extends AddOrderProgressBean {

    }
}
