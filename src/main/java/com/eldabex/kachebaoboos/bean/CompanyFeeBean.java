/*
 * Describes one fee entry, with its amount, periods and repayment frequency, on top of
 * FeeTemplateParenBean, and fills in two methods the parent declares. sortBy supplies updateTime
 * as the sort key, and getItemType reports a fixed type of 0.
 */
package com.eldabex.kachebaoboos.bean;

public class CompanyFeeBean extends FeeTemplateParenBean {
    /**
     * Amounts, periods and times are all Strings, so any arithmetic or date comparison needs
     * parsing first, and a malformed or null value only fails at that point.
     */
    private String amount;
    private String beginTime;
    private int feeState;
    private int id;
    private String name;
    private String names;
    private String periods;
    private String repaymentFrequency;
    private String updateTime;

    public String getAmount() {
        return amount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getFeeState() {
        return feeState;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNames() {
        return names;
    }

    public String getPeriods() {
        return periods;
    }

    public String getRepaymentFrequency() {
        return repaymentFrequency;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setRepaymentFrequency(String repaymentFrequency) {
        this.repaymentFrequency = repaymentFrequency;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Package-private, like the method it overrides. It returns the raw updateTime String, which
     * stays null until setUpdateTime is called.
     */
    @Override
    String sortBy() {
        return updateTime;
    }

    /**
     * Returns 0 for every instance, whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
