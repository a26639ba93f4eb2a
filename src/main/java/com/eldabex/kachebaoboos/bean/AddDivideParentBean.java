/*
 * Carries one result record: a success flag with a message and code, order and driver labels,
 * several money amounts as strings, an overdue count and a list of AddTransferChildBean rows. All
 * members are plain getters and setters with no logic, so the amounts are neither parsed nor
 * checked here.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class AddDivideParentBean {

    /**
     * code : null
     * deadline : null
     * driverName : null
     * id : 0
     * message : 当前运单完全可用
     * money : null
     * moneySum : null
     * orderName : null
     * orderType : null
     * overdueNumber : null
     * overdueOrderMoney : null
     * realIncomeOrderMoney : null
     * success : true
     * uncollectedOrderMoney : null
     */
    private String code;
    private String deadline;
    private String driverName;
    private int id;
    /**
     * In the sample this text sits alongside success set to true.
     */
    private String message;
    /**
     * This amount and the overdue, real income, uncollected and total derate amounts are all
     * strings; a null in the sample just means unset, and callers parse them before summing.
     */
    private String money;
    private String moneySum;
    private String orderName;
    private String orderType;
    /**
     * An int, so it cannot hold the null shown in the sample and reads 0 when unset.
     */
    private int overdueNumber;
    private String overdueOrderMoney;
    private String realIncomeOrderMoney;
    /**
     * False until set; it is read through isSuccess.
     */
    private boolean success;
    private String uncollectedOrderMoney;
    /**
     * Not in the sample, and stored as text like the other amounts.
     */
    private String totalDerateMoney;

    /**
     * Null until setListBaseRes is called; getListBaseRes hands out the same list, so adding to it
     * changes this bean.
     */
    private ArrayList<AddTransferChildBean> listBaseRes;

    public String getCode() {
        return code;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getOverdueNumber() {
        return overdueNumber;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneySum(String moneySum) {
        this.moneySum = moneySum;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOverdueNumber(int overdueNumber) {
        this.overdueNumber = overdueNumber;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    public ArrayList<AddTransferChildBean> getListBaseRes() {
        return listBaseRes;
    }

    public void setListBaseRes(ArrayList<AddTransferChildBean> listBaseRes) {
        this.listBaseRes = listBaseRes;
    }

    public String getTotalDerateMoney() {
        return totalDerateMoney;
    }

    public void setTotalDerateMoney(String totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }
}
