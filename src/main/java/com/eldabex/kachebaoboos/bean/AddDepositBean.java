/*
 * Holds one deposit entry (name, price, deadline, vehicle category, remarks and truck id) as plain
 * fields with getters and setters.
 */
package com.eldabex.kachebaoboos.bean;

public class AddDepositBean {

    /**
     * depositName : 保证金名
     * depositPrice : 5555
     * deadline : 2018-09-28 08:00:00
     * vehicleCategory : yyyyyyyyy
     * remarks : zzzzzzzzzzzzzzzzzz
     * truckId : 999999
     */

    private String depositName;
    /**
     * The price is a string even for a whole number such as the sample 5555, so callers parse it
     * before any arithmetic.
     */
    private String depositPrice;
    /**
     * The deadline is kept as date-time text, as the sample shows, and no format is checked.
     */
    private String deadline;
    private String vehicleCategory;
    private String remarks;
    /**
     * Defaults to 0 until setTruckId is called.
     */
    private int truckId;

    public String getDeadline() {
        return deadline;
    }

    public String getDepositName() {
        return depositName;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getTruckId() {
        return truckId;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }
}
