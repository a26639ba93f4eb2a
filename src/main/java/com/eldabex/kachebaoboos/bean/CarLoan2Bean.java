/*
 * Stores one loan fee entry as strings and ints, and plugs into FeeTemplateParenBean by supplying
 * a sort key and a fixed item type.
 */
package com.eldabex.kachebaoboos.bean;

public class CarLoan2Bean extends FeeTemplateParenBean{

    private int id;
    private int feeState;
    private String loanAmount;
    private String downPayments;
    /**
     * Amounts and rates are kept as strings with no arithmetic, so no field here is derived from
     * another.
     */
    private String interest;
    private String cost;
    private String serviceCharge;
    private String remarks;
    private String updateTime;

    public int getId() {
        return id;
    }

    public int getFeeState() {
        return feeState;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getDownPayments() {
        return downPayments;
    }

    public String getInterest() {
        return interest;
    }

    public String getCost() {
        return cost;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setDownPayments(String downPayments) {
        this.downPayments = downPayments;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * This package-private override works because the parent shares this package. It returns
     * updateTime unchanged, so the key is the raw string, or null if updateTime was never set.
     */
    @Override
    String sortBy() {
        return updateTime;
    }

    // list item type for the car loan entry
    @Override
    public int getItemType() {
        // Constant regardless of field values, so every instance reports the same type.
        return 2;
    }
}
