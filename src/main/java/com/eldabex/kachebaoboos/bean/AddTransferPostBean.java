/*
 * Holds the request fields as plain values with no logic. Every field is a String, an int or an
 * ArrayList of Integer, so the whole object can go through Java serialization and be put in an
 * intent as a Serializable extra.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of a transfer between two drivers' accounts.
 */
public class AddTransferPostBean implements Serializable {

    /**
     * The elements are boxed Integer, so the list may hold nulls; the list itself is null until
     * setList is called.
     */
    private ArrayList<Integer> list;
    /**
     * driverId and transferDriverId are ints that read 0 until set.
     */
    private int driverId;
    private int transferDriverId;
    private String driverName;
    /**
     * The amount is text, kept exactly as the caller formats it.
     */
    private String transferAmount;
    private String remark;
    private String code;
    private String phone;

    public ArrayList<Integer> getList() {
        return list;
    }

    public int getDriverId() {
        return driverId;
    }

    public int getTransferDriverId() {
        return transferDriverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public void setList(ArrayList<Integer> list) {
        this.list = list;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setTransferDriverId(int transferDriverId) {
        this.transferDriverId = transferDriverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setTransferAmount(String transferAmount) {
        this.transferAmount = transferAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
