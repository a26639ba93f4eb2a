/*
 * Groups a list of insurance records with a process list and two flags, and only stores and
 * returns them.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class CarInsuranceParentBean {

    /**
     * crashFlag and overpayFlag are boxed Integers, so they are null when unset or absent.
     * Comparing them as ints without a null check throws NullPointerException.
     */
    private Integer crashFlag;
    private ArrayList<CarInsuranceBean> list;
    private Integer overpayFlag;
    private ArrayList<InsuranceStateBean> processList;

    public Integer getCrashFlag() {
        return crashFlag;
    }

    public ArrayList<CarInsuranceBean> getList() {
        return list;
    }

    public Integer getOverpayFlag() {
        return overpayFlag;
    }

    public ArrayList<InsuranceStateBean> getProcessList() {
        return processList;
    }

    public void setCrashFlag(final Integer crashFlag) {
        this.crashFlag = crashFlag;
    }

    public void setList(final ArrayList<CarInsuranceBean> list) {
        this.list = list;
    }

    public void setOverpayFlag(final Integer overpayFlag) {
        this.overpayFlag = overpayFlag;
    }

    public void setProcessList(final ArrayList<InsuranceStateBean> processList) {
        this.processList = processList;
    }
}
