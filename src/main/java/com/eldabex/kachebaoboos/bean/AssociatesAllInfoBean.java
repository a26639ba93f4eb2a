package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Groups one contact's AssociateDetailBean and DriverDetailBean with summary fields. Either nested
 * bean may be null when it was never set.
 */
public class AssociatesAllInfoBean extends BaseBean{

    private AssociateDetailBean contactsBase;
    private DriverDetailBean contactsDetailBase;
    /**
     * contactsId, driverId, labelId and truckId are separate int ids. Each defaults to 0 when
     * unset.
     */
    private int contactsId;
    private int deleteFlag;
    private int driverId;
    private String driverIdcred;
    private String driverName;
    private String driverPhoneNumber;
    private int driverSex;
    private String grade;
    /**
     * guaranteeType is a String here, while AssociateDetailBean holds it as an int.
     */
    private String guaranteeType;
    /**
     * label is a list of strings, and labelId is a separate int.
     */
    private ArrayList<String> label;
    private int labelId;
    private int truckId;

    public AssociateDetailBean getContactsBase() {
        return contactsBase;
    }

    public DriverDetailBean getContactsDetailBase() {
        return contactsDetailBase;
    }

    public int getContactsId() {
        return contactsId;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverIdcred() {
        return driverIdcred;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public int getDriverSex() {
        return driverSex;
    }

    public String getGrade() {
        return grade;
    }

    public String getGuaranteeType() {
        return guaranteeType;
    }

    public ArrayList<String> getLabel() {
        return label;
    }

    public int getLabelId() {
        return labelId;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setContactsBase(AssociateDetailBean contactsBase) {
        this.contactsBase = contactsBase;
    }

    public void setContactsDetailBase(DriverDetailBean contactsDetailBase) {
        this.contactsDetailBase = contactsDetailBase;
    }

    public void setContactsId(int contactsId) {
        this.contactsId = contactsId;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverIdcred(String driverIdcred) {
        this.driverIdcred = driverIdcred;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setDriverSex(int driverSex) {
        this.driverSex = driverSex;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGuaranteeType(String guaranteeType) {
        this.guaranteeType = guaranteeType;
    }

    public void setLabel(ArrayList<String> label) {
        this.label = label;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }
}
