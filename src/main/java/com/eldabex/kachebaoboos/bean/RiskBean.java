/*
 * Holds one accident record: where and when it happened, how many people died or were injured, the
 * vehicle's frame and plate numbers, the insurance company, the reporter's name, and integer codes
 * for loss state and notice principal. Every field is private behind a plain getter and setter
 * with no validation, so the object is a mutable holder whose values are stored exactly as given.
 * RiskParentBean groups many of these records in one list.
 */
package com.eldabex.kachebaoboos.bean;

public class RiskBean {

    /**
     * The date and grade are kept as text rather than parsed types, so whatever format the source
     * supplies is stored unchanged and must be interpreted by whoever reads it.
     */
    private String accidentDate;
    private String accidentGrade;
    private String accidentLocation;
    /**
     * The count fields default to 0 when never set, so a real count of 0 cannot be told apart from
     * a count that was never provided.
     */
    private int deathNumber;
    private String frameNumber;
    private int id;
    private int injuredNumber;
    private String insuranceCompany;
    /**
     * lossState and noticePrincipal are bare integer codes; this class defines no meaning or range
     * for their values.
     */
    private int lossState;
    private int noticePrincipal;
    private String plateNumber;
    private String reportName;

    public String getAccidentDate() {
        return accidentDate;
    }

    public String getAccidentGrade() {
        return accidentGrade;
    }

    public String getAccidentLocation() {
        return accidentLocation;
    }

    public int getDeathNumber() {
        return deathNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public int getId() {
        return id;
    }

    public int getInjuredNumber() {
        return injuredNumber;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public int getLossState() {
        return lossState;
    }

    public int getNoticePrincipal() {
        return noticePrincipal;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getReportName() {
        return reportName;
    }

    public void setAccidentDate(String accidentDate) {
        this.accidentDate = accidentDate;
    }

    public void setAccidentGrade(String accidentGrade) {
        this.accidentGrade = accidentGrade;
    }

    public void setAccidentLocation(String accidentLocation) {
        this.accidentLocation = accidentLocation;
    }

    public void setDeathNumber(int deathNumber) {
        this.deathNumber = deathNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInjuredNumber(int injuredNumber) {
        this.injuredNumber = injuredNumber;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setLossState(int lossState) {
        this.lossState = lossState;
    }

    public void setNoticePrincipal(int noticePrincipal) {
        this.noticePrincipal = noticePrincipal;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
