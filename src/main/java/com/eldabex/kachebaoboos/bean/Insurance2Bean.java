/*
 * Holds one insurance fee entry and fills in FeeTemplateParenBean's hooks: sortBy returns
 * updateTime and getItemType returns the fixed type 1.
 */
package com.eldabex.kachebaoboos.bean;

public class Insurance2Bean extends FeeTemplateParenBean {

    private String cost;
    private int feeState;
    private int id;
    private String initialDate;
    private int periods;
    private int type;
    private String updateTime;

    public String getCost() {
        return cost;
    }

    public int getFeeState() {
        return feeState;
    }

    public int getId() {
        return id;
    }

    public String getInitialDate() {
        return initialDate;
    }

    public int getPeriods() {
        return periods;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitialDate(String initialDate) {
        this.initialDate = initialDate;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns updateTime unchanged, so it is null until setUpdateTime runs.
     */
    @Override
    String sortBy() {
        return updateTime;
    }

    /**
     * Always 1 for this class whatever the field values, so every instance reports the same item
     * type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
