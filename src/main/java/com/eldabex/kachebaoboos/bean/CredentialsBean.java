/*
 * Describes one licence record tied to a driver and a truck: its type, name, plate number,
 * validity dates and two status codes. Getters and setters pass values straight through with no
 * checks, so fields are independent and may be set in any order. CredentialsParentBean groups
 * these records in a list.
 */
package com.eldabex.kachebaoboos.bean;

public class CredentialsBean {

    /**
     * Dates are kept as Strings, so ordering or expiry checks need parsing first, and a null or
     * malformed value fails only then.
     */
    private String dateBegin;
    private String dateEnd;
    private int driverId;
    private int id;
    private String licenceType;
    private String name;
    private String plateNumber;
    /**
     * state, trialState and type are bare ints with no named constants here. Each defaults to 0,
     * so an unset code reads the same as code 0.
     */
    private int state;
    private int trialState;
    private int truckId;
    private int type;

    public String getDateBegin() {
        return dateBegin;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public int getDriverId() {
        return driverId;
    }

    public int getId() {
        return id;
    }

    public String getLicenceType() {
        return licenceType;
    }

    public String getName() {
        return name;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public int getState() {
        return state;
    }

    public int getTrialState() {
        return trialState;
    }

    public int getTruckId() {
        return truckId;
    }

    public int getType() {
        return type;
    }

    public void setDateBegin(String dateBegin) {
        this.dateBegin = dateBegin;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLicenceType(String licenceType) {
        this.licenceType = licenceType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTrialState(int trialState) {
        this.trialState = trialState;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
