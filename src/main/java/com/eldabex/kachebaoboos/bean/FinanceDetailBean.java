/*
 * Holds one finance record as plain mutable fields, each with a getter and a setter, plus a nested
 * list of TimelineBean entries. Amounts such as money, actualMoney and the overdue, uncollected,
 * real-income and derate totals are kept as String, so any arithmetic must parse them first.
 * States, ids and counts are int and read as 0 when never set. Implementing Serializable lets an
 * instance go through Java serialization, which succeeds only if every element in listBaseRes is
 * serializable as well.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FinanceDetailBean implements Serializable {

    /**
     * Amounts are text, not numbers; an absent value stays null rather than zero, so callers that
     * display or parse it must handle null.
     */
    private String actualMoney;
    private String deadline;
    /**
     * Status codes are plain ints with no constants defined here; a record whose source gave no
     * value reports 0, which cannot be told apart from an explicit 0.
     */
    private int driverState;
    private int id;
    private String money;
    private int obsoleteLogo;
    /**
     * Dates and times are Strings with no format enforced by this class.
     */
    private String orderCreateTime;
    private String orderName;
    private String orderNumber;
    private int orderState;
    private int overdueNumber;
    private String overdueOrderMoney;
    private int ownerId;
    private String ownerName;
    private String payTime;
    private String realIncomeOrderMoney;
    private int state;
    private int statePayment;
    private String totalDerateMoney;
    private String typeName;
    private String uncollectedOrderMoney;
    /**
     * Stays null until setListBaseRes is called; a missing list and an empty one are different
     * states for callers that check its size.
     */
    private ArrayList<TimelineBean> listBaseRes;

    public String getActualMoney() {
        return actualMoney;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getDriverState() {
        return driverState;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public ArrayList<TimelineBean> getListBaseRes() {
        return listBaseRes;
    }

    public String getMoney() {
        return money;
    }

    public int getObsoleteLogo() {
        return obsoleteLogo;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getOverdueNumber() {
        return overdueNumber;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }

    public int getState() {
        return state;
    }

    public int getStatePayment() {
        return statePayment;
    }

    public String getTotalDerateMoney() {
        return totalDerateMoney;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDriverState(int driverState) {
        this.driverState = driverState;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getListBaseRes.
     */
    public void setListBaseRes(ArrayList<TimelineBean> listBaseRes) {
        this.listBaseRes = listBaseRes;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setObsoleteLogo(int obsoleteLogo) {
        this.obsoleteLogo = obsoleteLogo;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOverdueNumber(int overdueNumber) {
        this.overdueNumber = overdueNumber;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatePayment(int statePayment) {
        this.statePayment = statePayment;
    }

    public void setTotalDerateMoney(String totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    
}
