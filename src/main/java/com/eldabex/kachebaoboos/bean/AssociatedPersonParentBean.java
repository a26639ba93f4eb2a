package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Holds one person's summary fields together with a list of associated persons. It is not
 * Serializable, unlike the AssociatedPersonBean entries it holds.
 */
public class AssociatedPersonParentBean {

    private String driverIdcred;
    private String driverName;
    private String driverPhoneNumber;
    private int driverSex;
    private String grade;
    private int id;
    private ArrayList<String> label;
    /**
     * Entries are AssociatedPersonBean objects. The list is null until it is set, so it needs a
     * null check before iterating.
     */
    private ArrayList<AssociatedPersonBean> list;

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

    public int getId() {
        return id;
    }

    public ArrayList<String> getLabel() {
        return label;
    }

    /**
     * Returns the held list itself, not a copy, so changes to it change this bean.
     */
    public ArrayList<AssociatedPersonBean> getList() {
        return list;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(ArrayList<String> label) {
        this.label = label;
    }

    public void setList(ArrayList<AssociatedPersonBean> list) {
        this.list = list;}
}
