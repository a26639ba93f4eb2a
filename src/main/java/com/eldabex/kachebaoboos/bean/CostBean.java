/*
 * Serializable row shared by the two Kotlin aliases, CostDetailsReqsBean and
 * EachRepaymentReqsBean, used for repayment-plan costs and repayments.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * One cost or repayment row: its period number, date and amount.
 */
public class CostBean implements Serializable {

    private int number;
    private String time;
    private String cost;

    public CostBean() {
    }

    /**
     * Sets only the period number; time and cost stay null until their setters run, and with the
     * no-argument constructor number stays 0.
     */
    public CostBean(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public String getTime() {
        return time;
    }

    public String getCost() {
        return cost;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
