/*
 * Stores a vehicle licence record as plain fields: plate, frame and motor numbers, owner and
 * driver details, weights, dates, image references, a state code and two integer ids. Values enter
 * through the setters and leave through the getters unchanged. No validation, parsing or derived
 * value happens anywhere, so the class keeps no rule beyond holding what it is given. Quantities
 * and dates are kept as text, while id, state and vehicleId are ints. It adds these fields on top
 * of BaseBean and uses none of BaseBean's members in the code here.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Has no constructor of its own, so a new instance starts with every String field and the image
 * list null and every int at 0 until a setter runs.
 */
public class DrivingLicenseBean extends BaseBean {

    private String address;
    private String annualTrialDate;
    /**
     * approvedLoad, approvedPassengersCapacity, curbWeight, totalMass and tractionMass are
     * Strings, so no unit or number format is enforced; a caller that adds or compares them must
     * parse them first, and an input such as "1.5t" would fail a plain numeric parse.
     */
    private String approvedLoad;
    private String approvedPassengersCapacity;
    private String archivesNumber;
    private String brandModel;
    private String curbWeight;
    private String driveAppendixImage;
    /**
     * driveBegintime and driveEndtime are separate Strings with no parsing, so this class keeps no
     * order between them and accepts any text, an empty string included.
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
     * An unset id reads as 0, the int default, so a reader cannot tell a missing id from a real 0.
     */
    private int id;
    /**
     * Starts null; getImage hands back this same list object, so a caller adding to it changes the
     * bean's contents.
     */
    private ArrayList<String> image;
    private String motorNumber;
    private String operationType;
    private String outlineSize;
    private String plateNumber;
    private String remark;
    /**
     * Raw int code with no mapping or range check in this class; it reads 0 until setState is
     * called.
     */
    private int state;
    private String totalMass;
    private String tractionMass;
    private String vehicleCategoryType;
    private String vehicleCategoryTypes;
    /**
     * Separate from id; both are plain ints, and nothing here links them or checks one against the
     * other.
     */
    private int vehicleId;

    public String getAddress() {
        return address;
    }

    public String getAnnualTrialDate() {
        return annualTrialDate;
    }

    public String getApprovedLoad() {
        return approvedLoad;
    }

    public String getApprovedPassengersCapacity() {
        return approvedPassengersCapacity;
    }

    public String getArchivesNumber() {
        return archivesNumber;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public String getCurbWeight() {
        return curbWeight;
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
     * Returns the stored reference, not a copy, and returns null when setImage has not run or was
     * given null.
     */
    public ArrayList<String> getImage() {
        return image;
    }

    public String getMotorNumber() {
        return motorNumber;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getOutlineSize() {
        return outlineSize;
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

    public String getTotalMass() {
        return totalMass;
    }

    public String getTractionMass() {
        return tractionMass;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAnnualTrialDate(String annualTrialDate) {
        this.annualTrialDate = annualTrialDate;
    }

    public void setApprovedLoad(String approvedLoad) {
        this.approvedLoad = approvedLoad;
    }

    public void setApprovedPassengersCapacity(String approvedPassengersCapacity) {
        this.approvedPassengersCapacity = approvedPassengersCapacity;
    }

    public void setArchivesNumber(String archivesNumber) {
        this.archivesNumber = archivesNumber;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public void setCurbWeight(String curbWeight) {
        this.curbWeight = curbWeight;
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
     * Keeps the caller's list itself, so later changes the caller makes to that list show through
     * getImage.
     */
    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public void setMotorNumber(String motorNumber) {
        this.motorNumber = motorNumber;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setOutlineSize(String outlineSize) {
        this.outlineSize = outlineSize;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Accepts any int, negative values included, with no check.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public void setTractionMass(String tractionMass) {
        this.tractionMass = tractionMass;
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
}
