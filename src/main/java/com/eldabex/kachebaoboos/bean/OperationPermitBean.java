/*
 * Holds one flat record of vehicle, driver and permit data: identifiers, dates, image references,
 * body dimensions, contact details and a list of image strings. Each field is private and is
 * reached only through its own getter and setter pair. No accessor validates, converts or links
 * fields, so any value, including null, passes through unchanged. Dates, capacity, dimensions and
 * tonnage are kept as text, so callers that need numbers or dates must parse them. The class
 * extends BaseBean, so an instance also carries whatever that parent declares.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class OperationPermitBean extends BaseBean{

    private String address;
    private String approvedPassengersCapacity;
    private String archivesNumber;
    private String businessLicenseNumber;
    private String driveAppendixImage;
    /**
     * driveBegintime and driveEndtime are separate strings with independent setters, so an end
     * earlier than the begin is stored exactly as given.
     */
    private String driveBegintime;
    private String driveCertificateDate;
    private String driveEndtime;
    private String driveImage;
    private String driveRegisterDate;
    private String driverIssuingOrgan;
    private String driverName;
    private String driverPhoneNumber;
    private String frameNumber;
    private String holder;
    /**
     * id is a primitive int, so an instance whose id was never set reports 0 rather than null, and
     * callers cannot tell an unset id from a real id of 0.
     */
    private int id;
    /**
     * image is the only collection field and stays null until setImage is called, so code that
     * iterates getImage() must check for null first.
     */
    private ArrayList<String> image;
    private String operationRange;
    private String operationType;
    private String outlineHigh;
    /**
     * outlineHigh, outlineSize and outlineWidth are free text with no unit or number format
     * enforced, and outlineSize is not derived from the other two.
     */
    private String outlineSize;
    private String outlineWidth;
    private String plateNumber;
    private String remark;
    /**
     * state is a plain int with no range defined here, and it defaults to 0 when no value is set.
     */
    private int state;
    /**
     * vehicleCategoryType and vehicleCategoryTypes are two independent fields, and setting one
     * never updates the other.
     */
    private String vehicleCategoryType;
    private String vehicleCategoryTypes;
    /**
     * vehicleId is a primitive int like id, so it also defaults to 0 when no value is set.
     */
    private int vehicleId;
    private String vehicleTonnage;

    public String getAddress() {
        return address;
    }

    public String getApprovedPassengersCapacity() {
        return approvedPassengersCapacity;
    }

    public String getArchivesNumber() {
        return archivesNumber;
    }

    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }

    public String getDriveAppendixImage() {
        return driveAppendixImage;
    }

    public String getDriveBegintime() {
        return driveBegintime;
    }

    public String getDriveCertificateDate() {
        return driveCertificateDate;
    }

    public String getDriveEndtime() {
        return driveEndtime;
    }

    public String getDriveImage() {
        return driveImage;
    }

    public String getDriveRegisterDate() {
        return driveRegisterDate;
    }

    public String getDriverIssuingOrgan() {
        return driverIssuingOrgan;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getHolder() {
        return holder;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public ArrayList<String> getImage() {
        return image;
    }

    public String getOperationRange() {
        return operationRange;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getOutlineHigh() {
        return outlineHigh;
    }

    public String getOutlineSize() {
        return outlineSize;
    }

    public String getOutlineWidth() {
        return outlineWidth;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public String getVehicleCategoryType() {
        return vehicleCategoryType;
    }

    public String getVehicleCategoryTypes() {
        return vehicleCategoryTypes;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleTonnage() {
        return vehicleTonnage;
    }

    /**
     * Setters store their argument as given, with no trimming, format check or null check, and the
     * same holds for every setter below.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApprovedPassengersCapacity(String approvedPassengersCapacity) {
        this.approvedPassengersCapacity = approvedPassengersCapacity;
    }

    public void setArchivesNumber(String archivesNumber) {
        this.archivesNumber = archivesNumber;
    }

    public void setBusinessLicenseNumber(String businessLicenseNumber) {
        this.businessLicenseNumber = businessLicenseNumber;
    }

    public void setDriveAppendixImage(String driveAppendixImage) {
        this.driveAppendixImage = driveAppendixImage;
    }

    public void setDriveBegintime(String driveBegintime) {
        this.driveBegintime = driveBegintime;
    }

    public void setDriveCertificateDate(String driveCertificateDate) {
        this.driveCertificateDate = driveCertificateDate;
    }

    public void setDriveEndtime(String driveEndtime) {
        this.driveEndtime = driveEndtime;
    }

    public void setDriveImage(String driveImage) {
        this.driveImage = driveImage;
    }

    public void setDriveRegisterDate(String driveRegisterDate) {
        this.driveRegisterDate = driveRegisterDate;
    }

    public void setDriverIssuingOrgan(String driverIssuingOrgan) {
        this.driverIssuingOrgan = driverIssuingOrgan;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through getImage(). Passing null clears the field.
     */
    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public void setOperationRange(String operationRange) {
        this.operationRange = operationRange;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setOutlineHigh(String outlineHigh) {
        this.outlineHigh = outlineHigh;
    }

    public void setOutlineSize(String outlineSize) {
        this.outlineSize = outlineSize;
    }

    public void setOutlineWidth(String outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVehicleCategoryType(String vehicleCategoryType) {
        this.vehicleCategoryType = vehicleCategoryType;
    }

    public void setVehicleCategoryTypes(String vehicleCategoryTypes) {
        this.vehicleCategoryTypes = vehicleCategoryTypes;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleTonnage(String vehicleTonnage) {
        this.vehicleTonnage = vehicleTonnage;
    }

}
