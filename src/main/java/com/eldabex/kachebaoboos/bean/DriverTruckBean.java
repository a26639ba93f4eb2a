/*
 * Holds one truck's record: identifiers, two money amounts and a numeric state, each exposed
 * through a getter and setter with no checks.
 */
package com.eldabex.kachebaoboos.bean;

public class DriverTruckBean {

    private String frameNumber;
    private int id;
    /**
     * Money amounts are kept as String, so no arithmetic or rounding happens here. Callers that
     * sum them must parse them first, and null or non-numeric text passes through unchanged.
     */
    private String overdueOrderMoney;
    private String plateNumber;
    private String truckNumber;
    private String uncollectedOrderMoney;
    /**
     * An int code whose meaning is not defined in this class; it reads 0 until set.
     */
    private int vehicleState;

    public String getFrameNumber() {
        return frameNumber;
    }

    public int getId() {
        return id;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }
}
