/*
 * Describes one relief or settlement row: order, type name, two amounts, plate, driver, salesman,
 * time and an int processing state. Amounts and time are strings with no parsing here.
 * processState is an int whose default is 0, so a bean whose state was never set reads as rejected
 * under the rule on that field.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * One relief (or settlement) record.
 */
public class ReliefBean {

    private int id;
    private String orderName;
    private String typeName;
    /**
     * money and amountReceivable are independent strings; neither is derived from the other here.
     */
    private String money;
    private String amountReceivable;
    private String plateNumber;
    private String driverName;
    private String salesmanName;
    private String createTime;
    /**
     * 1: approved, otherwise rejected.
     */
    private int processState;

    public int getId() {
        return id;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getMoney() {
        return money;
    }

    public String getAmountReceivable() {
        return amountReceivable;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getProcessState() {
        return processState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setAmountReceivable(String amountReceivable) {
        this.amountReceivable = amountReceivable;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setProcessState(int processState) {
        this.processState = processState;
    }
}
