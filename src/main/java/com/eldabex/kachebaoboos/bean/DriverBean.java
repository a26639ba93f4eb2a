/*
 * Serializable summary of one driver, made of plain String and int fields with matching accessors
 * and no logic of its own.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * Every field is a String or an int, both serializable, so Java serialization can write an
 * instance whole. With no serialVersionUID declared, the JVM computes one from the class
 * structure, so adding, removing or retyping a field makes earlier serialized instances fail to
 * read back with InvalidClassException.
 */
public class DriverBean implements Serializable {

    private String driverAlias;
    private String driverIdcred;
    private String driverName;
    private String driverPhoneNumber;
    private int driverSex;
    private int id;
    private String osName;
    /**
     * truckCount and updateTime are Strings, and no count or time is parsed here.
     */
    private String truckCount;
    private String updateTime;

    public String getDriverAlias() {
        return driverAlias;
    }

    public void setDriverAlias(String driverAlias) {
        this.driverAlias = driverAlias;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getTruckCount() {
        return truckCount;
    }

    public void setTruckCount(String truckCount) {
        this.truckCount = truckCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
