/*
 * Mutable value holder with four int ids, thirteen String values and one list of
 * AddQuotationBean.InsuranceDetailsBean. Each private field is read and written only through its
 * own public getter and setter. No method holds logic, checks input or depends on another, so
 * calls may come in any order. A field that was never set reads as 0 for the ints and null for the
 * Strings and the list.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class AddFeeBean {

    /**
     * The int ids cannot hold null, so an unset id reads 0, and that cannot be told apart from an
     * explicit call such as setDriverId(0).
     */
    private int driverId;
    private int truckId;
    private int nameId;
    private String name;
    private String nameOther;
    /**
     * realAmount, amount, chargeAmount and noDeductibleAmount are Strings with no parsing here, so
     * "12.50", "" or null is stored and returned exactly as passed; arithmetic needs the caller to
     * convert first.
     */
    private String realAmount;
    private String amount;
    private String periods;
    private String repaymentFrequency;
    private String chargeAmount;
    /**
     * beginTime and endTime are plain Strings, so nothing here checks their format or that one
     * comes before the other.
     */
    private String beginTime;
    private String endTime;
    private int id;
    private String vehicleCategory;
    private String remark;
    private String noDeductibleAmount;
    /**
     * isOneMoney is a String rather than a boolean, so "1", "true", "" or null are all stored as
     * given.
     */
    private String isOneMoney;
    /**
     * Declared as ArrayList rather than List, so setFeeDetaileBase only accepts an ArrayList or a
     * subclass of it.
     */
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetaileBase;

    public String getAmount() {
        return amount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference are seen by
     * this bean.
     */
    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getFeeDetaileBase() {
        return feeDetaileBase;
    }

    public int getId() {
        return id;
    }

    public String getIsOneMoney() {
        return isOneMoney;
    }

    public String getName() {
        return name;
    }

    public int getNameId() {
        return nameId;
    }

    public String getNameOther() {
        return nameOther;
    }

    public String getNoDeductibleAmount() {
        return noDeductibleAmount;
    }

    public String getPeriods() {
        return periods;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepaymentFrequency() {
        return repaymentFrequency;
    }

    public int getTruckId() {
        return truckId;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Keeps the passed reference without copying and accepts null; later changes to the caller's
     * list show up here.
     */
    public void setFeeDetaileBase(ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetaileBase) {
        this.feeDetaileBase = feeDetaileBase;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOneMoney(String isOneMoney) {
        this.isOneMoney = isOneMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setNameOther(String nameOther) {
        this.nameOther = nameOther;
    }

    public void setNoDeductibleAmount(String noDeductibleAmount) {
        this.noDeductibleAmount = noDeductibleAmount;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepaymentFrequency(String repaymentFrequency) {
        this.repaymentFrequency = repaymentFrequency;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }
}
