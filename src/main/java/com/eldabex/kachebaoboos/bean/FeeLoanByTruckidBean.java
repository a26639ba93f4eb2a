/*
 * Plain holder for a loan row: an int id and seven strings for name, period, amount, first time,
 * category, status and truck type, each stored and returned as given.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * One loan of a truck.
 */
public class FeeLoanByTruckidBean {

    /**
     * The only int field; 0 until set.
     */
    private int id;
    private String loanName;
    /**
     * Period and amount are text; nothing parses them or derives one from the other.
     */
    private String loanPeriod;
    private String loanMoney;
    /**
     * Kept as text; no date format is enforced.
     */
    private String firstTime;
    private String loanCategory;
    /**
     * status and loanCategory are free strings; no set of allowed values is given here.
     */
    private String status;
    private String truckType;

    public int getId() {
        return id;
    }

    public String getLoanName() {
        return loanName;
    }

    public String getLoanPeriod() {
        return loanPeriod;
    }

    public String getLoanMoney() {
        return loanMoney;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getLoanCategory() {
        return loanCategory;
    }

    public String getStatus() {
        return status;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }

    public void setLoanPeriod(String loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public void setLoanMoney(String loanMoney) {
        this.loanMoney = loanMoney;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setLoanCategory(String loanCategory) {
        this.loanCategory = loanCategory;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }
}
