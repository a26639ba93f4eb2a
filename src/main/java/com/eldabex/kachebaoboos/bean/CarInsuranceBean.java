/*
 * Stores one vehicle insurance record as plain fields, with a getter and setter for each and no
 * logic. Identifiers and state-like values are ints that read 0 until set, while dates, money and
 * policy text are unparsed strings that start null. The image list is held by reference, so
 * changes made through the getter affect this record.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class CarInsuranceBean {
    
    /**
     * id, ownerId and truckId are separate ints. Nothing here checks that they refer to existing
     * records or to each other.
     */
    private int id;
    private int ownerId;
    private String frameNumber;
    private String plateNumber;
    private String remark;
    private String insuranceCompany;
    private String insuranceNumber;
    private String policyNumber;
    /**
     * insuranceState, insuranceType, isTruckVessel and premiumVisible are ints with no range
     * check, so whatever value a setter receives is stored as is.
     */
    private int insuranceState;
    /**
     * expireTime and guaranteeTime are raw strings, so comparing them to the current time needs
     * parsing outside this class.
     */
    private String expireTime;
    private int insuranceType;
    private int isTruckVessel;
    private String truckVesselCost;
    private int premiumVisible;
    /**
     * premium and truckVesselCost are text, not numbers, so blank or malformed amounts are stored
     * without complaint.
     */
    private String premium;
    private int truckId;
    private String guaranteeTime;
    /**
     * Null until setInsuranceImage runs. The list passed in is kept, not copied.
     */
    private ArrayList<String> insuranceImage;
    
    /**
     * Returns the stored list, so adding entries through it changes this record.
     */
    public ArrayList<String> getInsuranceImage() {
        return insuranceImage;
    }
    
    /**
     * The final parameters only stop reassignment inside each setter; they do not affect the value
     * stored.
     */
    public void setInsuranceImage(final ArrayList<String> insuranceImage) {
        this.insuranceImage = insuranceImage;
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
    
    public String getInsuranceCompany() {
        return insuranceCompany;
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
    
    public int getIsTruckVessel() {
        return isTruckVessel;
    }
    
    public int getOwnerId() {
        return ownerId;
    }
    
    public String getPlateNumber() {
        return plateNumber;
    }
    
    public String getPolicyNumber() {
        return policyNumber;
    }
    
    public String getPremium() {
        return premium;
    }
    
    public int getPremiumVisible() {
        return premiumVisible;
    }
    
    public String getRemark() {
        return remark;
    }
    
    public int getTruckId() {
        return truckId;
    }
    
    public String getTruckVesselCost() {
        return truckVesselCost;
    }
    
    public void setExpireTime(final String expireTime) {
        this.expireTime = expireTime;
    }
    
    public void setFrameNumber(final String frameNumber) {
        this.frameNumber = frameNumber;
    }
    
    public void setGuaranteeTime(final String guaranteeTime) {
        this.guaranteeTime = guaranteeTime;
    }
    
    public void setId(final int id) {
        this.id = id;
    }
    
    public void setInsuranceCompany(final String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }
    
    public void setInsuranceNumber(final String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }
    
    public void setInsuranceState(final int insuranceState) {
        this.insuranceState = insuranceState;
    }
    
    public void setInsuranceType(final int insuranceType) {
        this.insuranceType = insuranceType;
    }
    
    public void setIsTruckVessel(final int isTruckVessel) {
        this.isTruckVessel = isTruckVessel;
    }
    
    public void setOwnerId(final int ownerId) {
        this.ownerId = ownerId;
    }
    
    public void setPlateNumber(final String plateNumber) {
        this.plateNumber = plateNumber;
    }
    
    public void setPolicyNumber(final String policyNumber) {
        this.policyNumber = policyNumber;
    }
    
    public void setPremium(final String premium) {
        this.premium = premium;
    }
    
    public void setPremiumVisible(final int premiumVisible) {
        this.premiumVisible = premiumVisible;
    }
    
    public void setRemark(final String remark) {
        this.remark = remark;
    }
    
    public void setTruckId(final int truckId) {
        this.truckId = truckId;
    }
    
    public void setTruckVesselCost(final String truckVesselCost) {
        this.truckVesselCost = truckVesselCost;
    }
}
