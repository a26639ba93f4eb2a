/*
 * Plain holder for a driver listing: three separate counts, a total and an ArrayList of DriverBean
 * entries, each read and written only through its getter and setter. Nothing here ties total or
 * the counts to the list size. getList returns the stored list itself, so changes made through it
 * are seen by every holder of this bean.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class DriverParentBean {

    private int contactsCount;
    private int driverCount;
    private int driverTruckCount;
    private ArrayList<DriverBean> list;
    private int total;

    public int getContactsCount() {
        return contactsCount;
    }

    public int getDriverCount() {
        return driverCount;
    }

    public int getDriverTruckCount() {
        return driverTruckCount;
    }

    public ArrayList<DriverBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setContactsCount(int contactsCount) {
        this.contactsCount = contactsCount;
    }

    public void setDriverCount(int driverCount) {
        this.driverCount = driverCount;
    }

    public void setDriverTruckCount(int driverTruckCount) {
        this.driverTruckCount = driverTruckCount;
    }

    public void setList(ArrayList<DriverBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
