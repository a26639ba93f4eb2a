/*
 * Groups the identifiers of one business order with its driver, funder and vehicle as plain fields
 * with a getter and a setter each, and no logic of its own. Values are stored exactly as set. No
 * check ties related fields together, such as truckId with truckNumber or feeId with feeName.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * js接口返回的业务信息类
 */
public class JsBusinessBean {
    /**
     * Each numeric id here is an int that defaults to 0 when unset, so a 0 id may mean the value
     * was never supplied.
     */
    private int agencyId;
    /**
     * businessId is a string and businessOrderId is an int; they are separate fields, and neither
     * is derived from the other.
     */
    private String businessId;//编号
    private int businessOrderId;//订单ID
    private int driverId;
    private String driverPhoneNumber;//手机号码
    private int feeId;//资方ID
    private String feeName;//资方名称
    /**
     * feeType and vehicleType are int codes that this class never interprets.
     */
    private int feeType;
    /**
     * loss3YearSum is a whole-number int, so it cannot hold a fractional part, and values above
     * Integer.MAX_VALUE do not fit.
     */
    private int loss3YearSum;
    private int opportunityId;
    private int trailerId;
    private int truckId;
    private String truckNumber;//车牌号
    private int vehicleType;

    public int getAgencyId() {
        return agencyId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getBusinessOrderId() {
        return businessOrderId;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public int getFeeId() {
        return feeId;
    }

    public String getFeeName() {
        return feeName;
    }

    public int getFeeType() {
        return feeType;
    }

    public int getLoss3YearSum() {
        return loss3YearSum;
    }

    public int getOpportunityId() {
        return opportunityId;
    }

    public int getTrailerId() {
        return trailerId;
    }

    public int getTruckId() {
        return truckId;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setAgencyId(int agencyId) {
        this.agencyId = agencyId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessOrderId(int businessOrderId) {
        this.businessOrderId = businessOrderId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public void setLoss3YearSum(int loss3YearSum) {
        this.loss3YearSum = loss3YearSum;
    }

    public void setOpportunityId(int opportunityId) {
        this.opportunityId = opportunityId;
    }

    public void setTrailerId(int trailerId) {
        this.trailerId = trailerId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
