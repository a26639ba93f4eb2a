/*
 * Describes one repayment plan: name, cost, type, period, frequency, first date, equivalent
 * amount, a switch flag and two CostBean lists. Serializable lets the plan travel through Java
 * serialization, which also requires CostBean to be serializable for the two lists to go with it.
 * Amounts and dates are strings. The int codes default to 0, which for frequency is neither
 * monthly nor quarterly.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One repayment plan of a deposit or loan: which costs it covers and how they are repaid.
 */
public class RepaymentPlanBean implements Serializable {

    private String name;
    private String cost;
    private int type;
    /**
     * Period count as an int. Its unit is not set here, and 0 is also the value when it was never
     * given.
     */
    private int loanPeriod;
    /**
     * 1: monthly, 2: quarterly.
     */
    private int frequency;
    private String firstTime;
    private String equivalentAmount;
    private boolean isSwitchCb;
    /**
     * The cost detail items and the per-repayment items are two separate CostBean lists, each null
     * until set.
     */
    private ArrayList<CostBean> costDetailsReqs;
    private ArrayList<CostBean> eachRepaymentReqs;

    public String getName() {
        return name;
    }

    public String getCost() {
        return cost;
    }

    public int getType() {
        return type;
    }

    public int getLoanPeriod() {
        return loanPeriod;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getEquivalentAmount() {
        return equivalentAmount;
    }

    public boolean isSwitchCb() {
        return isSwitchCb;
    }

    public ArrayList<CostBean> getCostDetailsReqs() {
        return costDetailsReqs;
    }

    public ArrayList<CostBean> getEachRepaymentReqs() {
        return eachRepaymentReqs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLoanPeriod(int loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setEquivalentAmount(String equivalentAmount) {
        this.equivalentAmount = equivalentAmount;
    }

    public void setSwitchCb(boolean isSwitchCb) {
        this.isSwitchCb = isSwitchCb;
    }

    public void setCostDetailsReqs(ArrayList<CostBean> costDetailsReqs) {
        this.costDetailsReqs = costDetailsReqs;
    }

    public void setEachRepaymentReqs(ArrayList<CostBean> eachRepaymentReqs) {
        this.eachRepaymentReqs = eachRepaymentReqs;
    }
}
