/*
 * A serializable summary row for one driver: a boxed selection flag that starts false, plus name,
 * phone, id card, sex, id and truck count fields.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

public class DriverinforPageBean implements Serializable {

    /**
     * A boxed Boolean set to false, so getCheck returns false on a fresh object. setCheck(null) is
     * accepted, after which getCheck returns null and a caller that unboxes it gets a
     * NullPointerException.
     */
    private Boolean check = false;

    public Boolean getCheck() {
        return check;
    }

    private String driverIdcred;
    private String driverName;
    private String driverPhoneNumber;
    private int driverSex;
    private int id;
    /**
     * Truck count is kept as a string, so it is never summed or compared numerically here.
     */
    private String truckCount;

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

    public int getId() {
        return id;
    }

    public String getTruckCount() {
        return truckCount;
    }

    public void setCheck(Boolean check) {
        this.check = check;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setTruckCount(String truckCount) {
        this.truckCount = truckCount;
    }

}
