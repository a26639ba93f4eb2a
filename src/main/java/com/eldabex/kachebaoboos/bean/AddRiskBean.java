/*
 * Carries one accident record as flat fields plus two lists: lossImage holds plain strings, and
 * scheduleBaseResList holds detailBean steps, each with its own image list. It extends BaseBean,
 * so the same object also exposes success, message and code. BaseBean has no setters, so on a bean
 * filled through setters before sending, these stay false and null. Getters return the stored
 * values and lists directly, and setters keep the reference given, so editing a returned list
 * edits the record. Dates, phone and grade are text; only the ids, the two counts and lossState
 * are ints.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * One accident (risk) record: sent as is to add or update it, and read back by id.
 */
public class AddRiskBean extends BaseBean {

    /**
     * id reads 0 until set, so a record built locally for sending carries 0 unless setId is
     * called.
     */
    private int id;
    /**
     * truckId and driverId are ints that also read 0 when unset.
     */
    private int truckId;
    private int driverId;
    private String plateNumber;
    private String frameNumber;
    private String reportDate;
    private String accidentDate;
    private String accidentGrade;
    private String reportPhone;
    private String insuranceCompany;
    /**
     * Both counts are ints, so a missing value reads 0 and looks the same as a reported zero.
     */
    private int injuredNumber;
    private int deathNumber;
    private String reportName;
    private String accidentLocation;
    private String accidentDescription;
    private String remarks;
    /**
     * 0 and 1: open, 2: finished.
     */
    private int lossState;
    private ArrayList<String> lossImage;
    private ArrayList<detailBean> scheduleBaseResList;

    public int getId() {
        return id;
    }

    public int getTruckId() {
        return truckId;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getAccidentDate() {
        return accidentDate;
    }

    public String getAccidentGrade() {
        return accidentGrade;
    }

    public String getReportPhone() {
        return reportPhone;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public int getInjuredNumber() {
        return injuredNumber;
    }

    public int getDeathNumber() {
        return deathNumber;
    }

    public String getReportName() {
        return reportName;
    }

    public String getAccidentLocation() {
        return accidentLocation;
    }

    public String getAccidentDescription() {
        return accidentDescription;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * A bean whose state was never set reads 0, which the field's rule counts as open; a value
     * such as 3 falls into neither group.
     */
    public int getLossState() {
        return lossState;
    }

    /**
     * Null until set; the list returned is the bean's own, not a copy.
     */
    public ArrayList<String> getLossImage() {
        return lossImage;
    }

    public ArrayList<detailBean> getScheduleBaseResList() {
        return scheduleBaseResList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public void setAccidentDate(String accidentDate) {
        this.accidentDate = accidentDate;
    }

    public void setAccidentGrade(String accidentGrade) {
        this.accidentGrade = accidentGrade;
    }

    public void setReportPhone(String reportPhone) {
        this.reportPhone = reportPhone;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setInjuredNumber(int injuredNumber) {
        this.injuredNumber = injuredNumber;
    }

    public void setDeathNumber(int deathNumber) {
        this.deathNumber = deathNumber;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setAccidentLocation(String accidentLocation) {
        this.accidentLocation = accidentLocation;
    }

    public void setAccidentDescription(String accidentDescription) {
        this.accidentDescription = accidentDescription;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setLossState(int lossState) {
        this.lossState = lossState;
    }

    public void setLossImage(ArrayList<String> lossImage) {
        this.lossImage = lossImage;
    }

    public void setScheduleBaseResList(ArrayList<detailBean> scheduleBaseResList) {
        this.scheduleBaseResList = scheduleBaseResList;
    }

    /**
     * One progress step of the accident.
     */
    public static class detailBean {

        /**
         * Each step keeps its time and remark as text, with mailingConpany and mailingNember as
         * separate strings, all null when absent.
         */
        private String time;
        private String remark;
        private String mailingConpany;
        private String mailingNember;
        /**
         * The step's own image list, separate from the record's lossImage; null until set.
         */
        private ArrayList<String> image;

        public String getTime() {
            return time;
        }

        public String getRemark() {
            return remark;
        }

        public String getMailingConpany() {
            return mailingConpany;
        }

        public String getMailingNember() {
            return mailingNember;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setMailingConpany(String mailingConpany) {
            this.mailingConpany = mailingConpany;
        }

        public void setMailingNember(String mailingNember) {
            this.mailingNember = mailingNember;
        }

        public void setImage(ArrayList<String> image) {
            this.image = image;
        }
    }
}
