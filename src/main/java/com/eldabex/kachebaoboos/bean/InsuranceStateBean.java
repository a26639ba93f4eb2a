/*
 * Holds one insurance record for a truck and its driver as plain mutable fields, with a getter and
 * a setter for each and no logic, validation or derived values. Callers fill it through the
 * setters after the implicit no-argument constructor and read it back through the getters. Nothing
 * here checks that related fields agree with one another.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * 保险
 */

public class InsuranceStateBean {

    /**
     * The int identifiers (driverId, id, insuranceId, truckId) start at 0 and stay 0 if never set,
     * so here a 0 cannot be told apart from a missing value.
     */
    private int driverId;
    /**
     * The time fields are kept as unparsed strings and are null until set; any date format or
     * comparison is left to the code that reads them.
     */
    private String endTime;
    private String expireTime;
    private String frameNumber;
    private String guaranteeTime;
    private int id;
    private int insuranceId;
    private String insuranceNumber;
    /**
     * insuranceState, insuranceType, trialState and type are bare int codes, and their meanings
     * are not defined in this class.
     */
    private int insuranceState;
    private int insuranceType;
    private String plateNumber;
    /**
     * premiumVisible is an int rather than a boolean, so callers decide which values count as
     * visible.
     */
    private int premiumVisible;
    private String remark;
    private int trialState;
    private int truckId;
    private int type;

    public int getDriverId() {
        return driverId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getGuaranteeTime() {
        return guaranteeTime;
    }

    public int getId() {
        return id;
    }

    public int getInsuranceId() {
        return insuranceId;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public int getInsuranceState() {
        return insuranceState;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getPremiumVisible() {
        return premiumVisible;
    }

    public String getRemark() {
        return remark;
    }

    public int getTrialState() {
        return trialState;
    }

    public int getTruckId() {
        return truckId;
    }

    public int getType() {
        return type;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setGuaranteeTime(String guaranteeTime) {
        this.guaranteeTime = guaranteeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsuranceId(int insuranceId) {
        this.insuranceId = insuranceId;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public void setInsuranceState(int insuranceState) {
        this.insuranceState = insuranceState;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPremiumVisible(int premiumVisible) {
        this.premiumVisible = premiumVisible;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTrialState(int trialState) {
        this.trialState = trialState;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
