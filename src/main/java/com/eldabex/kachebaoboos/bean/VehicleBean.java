/*
 * Mutable record for one vehicle: driver details, plate, fee and state codes, dimensions, masses,
 * engine and frame details, and a list of SubsidiaryTrailerBean. It is the element type of
 * VehicleParentBean's list, and VehicleAddBean uses it for both the main vehicle and the trailer.
 * Most measurements are kept as Strings, so no numeric parsing or unit check happens here.
 * Implements Serializable, so it can be carried whole wherever Java serialization is used.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleBean implements Serializable {

    /**
     * Plain text with no date parsing, so any string, including an empty one, is accepted.
     */
    private String createLicenseDate;
    /**
     * Defaults to 0 when unset; nothing here keeps it in step with VehicleAddBean.driverId.
     */
    private int driverId;
    private String driverName;
    private String driverPhoneNumber;
    /**
     * Int code with no range check; its allowed values are not defined in this class.
     */
    private int feeState;
    /**
     * Defaults to 0, which cannot be told apart from an id that was never set.
     */
    private int id;
    private String plateNumber;
    private String plateColour;
    /**
     * Held as text, so a caller doing arithmetic must parse it first, and that parse can fail on
     * non-numeric content.
     */
    private String transferFee;
    private String vehicleCategoryType;
    /**
     * Axles, drive type, sub-type and tonnage are all Strings, so a value such as "6" is never
     * checked as a number.
     */
    private String vehicleAxles;
    private String vehicleDrivetype;
    private String vehicleTypeSubd;
    /**
     * Tonnage, traction mass, curb weight and total mass carry no unit and are never compared, so
     * nothing enforces curb weight staying at or below total mass.
     */
    private String vehicleTonnage;
    private String outlineSize;
    private String frameNumber;
    private String motorNumber;
    private String motorType;
    private String tractionMass;
    private String carColor;
    private String approvedPassengersCapacity;
    private String factoryModel;
    private String brandModel;
    private String containerSize;
    private String curbWeight;
    private String totalMass;
    /**
     * vehicleState and vehicleType are unchecked ints that default to 0 when unset.
     */
    private int vehicleState;
    private String remarks;
    private int vehicleType;
    /**
     * Because the class is Serializable, serializing it succeeds only if every element in this
     * list is serializable too.
     */
    private ArrayList<SubsidiaryTrailerBean> trailerRes;

    public String getCreateLicenseDate() {
        return createLicenseDate;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public int getFeeState() {
        return feeState;
    }

    public int getId() {
        return id;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPlateColour() {
        return plateColour;
    }

    public String getTransferFee() {
        return transferFee;
    }

    public String getVehicleCategoryType() {
        return vehicleCategoryType;
    }

    public String getVehicleAxles() {
        return vehicleAxles;
    }

    public String getVehicleDrivetype() {
        return vehicleDrivetype;
    }

    public String getVehicleTypeSubd() {
        return vehicleTypeSubd;
    }

    public String getVehicleTonnage() {
        return vehicleTonnage;
    }

    public String getOutlineSize() {
        return outlineSize;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getMotorNumber() {
        return motorNumber;
    }

    public String getMotorType() {
        return motorType;
    }

    public String getTractionMass() {
        return tractionMass;
    }

    public String getCarColor() {
        return carColor;
    }

    public String getApprovedPassengersCapacity() {
        return approvedPassengersCapacity;
    }

    public String getFactoryModel() {
        return factoryModel;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public String getContainerSize() {
        return containerSize;
    }

    public String getCurbWeight() {
        return curbWeight;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * Returns the stored list itself; it is null until setTrailerRes runs.
     */
    public ArrayList<SubsidiaryTrailerBean> getTrailerRes() {
        return trailerRes;
    }

    public void setCreateLicenseDate(String createLicenseDate) {
        this.createLicenseDate = createLicenseDate;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPlateColour(String plateColour) {
        this.plateColour = plateColour;
    }

    public void setTransferFee(String transferFee) {
        this.transferFee = transferFee;
    }

    public void setVehicleCategoryType(String vehicleCategoryType) {
        this.vehicleCategoryType = vehicleCategoryType;
    }

    public void setVehicleAxles(String vehicleAxles) {
        this.vehicleAxles = vehicleAxles;
    }

    public void setVehicleDrivetype(String vehicleDrivetype) {
        this.vehicleDrivetype = vehicleDrivetype;
    }

    public void setVehicleTypeSubd(String vehicleTypeSubd) {
        this.vehicleTypeSubd = vehicleTypeSubd;
    }

    public void setVehicleTonnage(String vehicleTonnage) {
        this.vehicleTonnage = vehicleTonnage;
    }

    public void setOutlineSize(String outlineSize) {
        this.outlineSize = outlineSize;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setMotorNumber(String motorNumber) {
        this.motorNumber = motorNumber;
    }

    public void setMotorType(String motorType) {
        this.motorType = motorType;
    }

    public void setTractionMass(String tractionMass) {
        this.tractionMass = tractionMass;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public void setApprovedPassengersCapacity(String approvedPassengersCapacity) {
        this.approvedPassengersCapacity = approvedPassengersCapacity;
    }

    public void setFactoryModel(String factoryModel) {
        this.factoryModel = factoryModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public void setContainerSize(String containerSize) {
        this.containerSize = containerSize;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Keeps the caller's list object, so later changes made by the caller show through
     * getTrailerRes.
     */
    public void setTrailerRes(ArrayList<SubsidiaryTrailerBean> trailerRes) {
        this.trailerRes = trailerRes;
    }

}
