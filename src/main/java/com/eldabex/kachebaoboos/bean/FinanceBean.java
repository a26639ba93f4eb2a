/*
 * Carries one truck's identity (id, number, plate, frame and driver) and three amounts for a
 * finance row. Every accessor reads or writes one field with no checks. Because it implements
 * Serializable, the whole object can go through Java serialization.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * A truck's money summary in the finance list.
 */
public class FinanceBean implements Serializable {

    /**
     * truckId is an int, so an unset bean reads 0 here while the text fields read null.
     */
    private int truckId;
    private String truckNumber;
    private String plateNumber;
    private String frameNumber;
    private String driverName;
    /**
     * The three amounts are kept as the strings given. Any sum or comparison must parse them
     * first, and nothing here checks that they are numeric.
     */
    private String moneySum;
    private String uncollectedOrderMoney;
    private String overdueOrderMoney;

    public int getTruckId() {
        return truckId;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getMoneySum() {
        return moneySum;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setMoneySum(String moneySum) {
        this.moneySum = moneySum;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }
}
