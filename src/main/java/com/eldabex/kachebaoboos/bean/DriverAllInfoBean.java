/*
 * Combines one driver's summary fields with two nested detail objects and a list of label strings,
 * on top of whatever BaseBean declares. Values only pass through setters and getters and nothing
 * is derived; driverBase and driverDetailBase stay null until set.
 */
package com.eldabex.kachebaoboos.bean;

public class DriverAllInfoBean extends BaseBean {

    private String driverIdcred;
    private String driverName;
    private String driverPhoneNumber;
    private int driverSex;
    /**
     * grade is a String here, whereas DriverDetailBean and DriverBaseBean hold grade as an int, so
     * moving a value between them needs a conversion.
     */
    private String grade;
    private AssociateDetailBean driverBase;
    private DriverDetailBean driverDetailBase;
    private AssociateDetailBean contactsBase;
    private DriverDetailBean contactsDetailBase;
    /**
     * label is a list of Strings here but a single String in DriverBaseBean. It is null until
     * setLabel runs and is returned without copying.
     */
    private java.util.ArrayList<String> label;

    public String getDriverIdcred() {
        return driverIdcred;
    }

    public void setDriverIdcred(String driverIdcred) {
        this.driverIdcred = driverIdcred;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public int getDriverSex() {
        return driverSex;
    }

    public void setDriverSex(int driverSex) {
        this.driverSex = driverSex;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public AssociateDetailBean getDriverBase() {
        return driverBase;
    }

    public void setDriverBase(AssociateDetailBean driverBase) {
        this.driverBase = driverBase;
    }

    public DriverDetailBean getDriverDetailBase() {
        return driverDetailBase;
    }

    public void setDriverDetailBase(DriverDetailBean driverDetailBase) {
        this.driverDetailBase = driverDetailBase;
    }

    public java.util.ArrayList<String> getLabel() {
        return label;
    }

    public void setLabel(java.util.ArrayList<String> label) {
        this.label = label;
    }

}
