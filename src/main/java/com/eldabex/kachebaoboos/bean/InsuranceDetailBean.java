/*
 * Holds the details of one insurance record on top of BaseBean: ids for driver, truck and the
 * record, plus vehicle plate and frame, insurer and policy number. It also keeps dates as text,
 * int state, type and visibility codes, and three lists of attachments. Each field has a plain
 * getter and setter, list getters return the stored reference, and the nested FileBase class
 * describes one attached file by name, type and URL.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class InsuranceDetailBean extends BaseBean {

    private int driverId;
    /**
     * Dates such as expireTime and guaranteeTime are Strings with no format checked here.
     */
    private String expireTime;
    /**
     * fileVisible and premiumVisible are ints, not booleans; no values are defined here, and both
     * read as 0 when unset.
     */
    private int fileVisible;
    private String frameNumber;
    private String guaranteeTime;
    private int id;
    private String insuranceCompany;
    private String insuranceNumber;
    /**
     * insuranceState and insuranceType are raw int codes with no constants here.
     */
    private int insuranceState;
    private int insuranceType;
    private String plateNumber;
    private int premiumVisible;
    private String remark;
    private int truckId;
    /**
     * image and insuranceImage are separate String lists and insuranceFile holds FileBase entries;
     * each is null until its own setter runs, and none is derived from another.
     */
    private ArrayList<String> image;
    private ArrayList<String> insuranceImage;
    private ArrayList<FileBase> insuranceFile;

    public int getDriverId() {
        return driverId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getFileVisible() {
        return fileVisible;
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

    public ArrayList<String> getImage() {
        return image;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it alter this bean.
     */
    public ArrayList<FileBase> getInsuranceFile() {
        return insuranceFile;
    }

    public ArrayList<String> getInsuranceImage() {
        return insuranceImage;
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

    public int getTruckId() {
        return truckId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFileVisible(int fileVisible) {
        this.fileVisible = fileVisible;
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

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setInsuranceFile(ArrayList<FileBase> insuranceFile) {
        this.insuranceFile = insuranceFile;
    }

    public void setInsuranceImage(ArrayList<String> insuranceImage) {
        this.insuranceImage = insuranceImage;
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

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    /**
     * Describes one attached file with three String fields; fileType is free text and fileUrl is
     * not checked.
     */
    public static class FileBase {

        private String fileName;
        private String fileType;
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
