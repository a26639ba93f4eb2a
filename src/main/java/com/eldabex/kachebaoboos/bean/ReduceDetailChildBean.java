/*
 * Holds one order row with driver, vehicle, owner and money details, exposed only through getters
 * and setters that store and return each value without checks. Money amounts and times are
 * Strings, while ids, counts and status codes are ints. Nothing in the class derives one field
 * from another, so related amounts stay consistent only if the caller sets them together.
 */
package com.eldabex.kachebaoboos.bean;

public class ReduceDetailChildBean {

    /**
     * Every int field here, including id, ownerId, trailerId and truckId, reads 0 until set, so a
     * 0 id cannot be told apart from a missing one.
     */
    private int id;
    /**
     * actualMoney and money are independent strings, and the class never compares them or computes
     * one from the other.
     */
    private String actualMoney;
    private String deadline;
    private String driverName;
    private String driverPhoneNumber;
    /**
     * driverState, orderState, state and statePayment are separate int codes. The class assigns no
     * meaning or range to any of them and accepts any value, including negatives.
     */
    private int driverState;
    private String frameNumber;
    private String money;
    /**
     * Creation, deadline and pay times are stored as given, so any sorting or date math needs
     * parsing by the caller, and a null string must be handled before that.
     */
    private String orderCreateTime;
    private String orderName;
    private String orderNumber;
    private int orderState;
    private String orderType;
    /**
     * overdueNumber is an int count kept apart from overdueOrderMoney, so changing one does not
     * update the other.
     */
    private int overdueNumber;
    private String overdueOrderMoney;
    private int ownerId;
    private String ownerName;
    private String payTime;
    /**
     * plateNumber, frameNumber, truckNumber and typeName are kept as text with no format check.
     */
    private String plateNumber;
    /**
     * The realIncome, uncollected, overdue, derate and review amounts are each set on their own.
     * For example, a caller that expects realIncomeOrderMoney plus uncollectedOrderMoney to equal
     * money must enforce that itself.
     */
    private String realIncomeOrderMoney;
    private int state;
    private int statePayment;
    private String totalDerateMoney;
    private String totalReviewMoney;
    private int trailerId;
    private int truckId;
    private String truckNumber;
    private String typeName;
    private String uncollectedOrderMoney;
    /**
     * obsoleteLogo is an int with no enforced range, so a caller treating it as a flag must decide
     * how values other than 0 and 1 are handled.
     */
    private int obsoleteLogo;

    public int getObsoleteLogo() {
        return obsoleteLogo;
    }

    public void setObsoleteLogo(int obsoleteLogo) {
        this.obsoleteLogo = obsoleteLogo;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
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

    public int getDriverState() {
        return driverState;
    }

    public void setDriverState(int driverState) {
        this.driverState = driverState;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOverdueNumber() {
        return overdueNumber;
    }

    public void setOverdueNumber(int overdueNumber) {
        this.overdueNumber = overdueNumber;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }

    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatePayment() {
        return statePayment;
    }

    public void setStatePayment(int statePayment) {
        this.statePayment = statePayment;
    }

    public String getTotalDerateMoney() {
        return totalDerateMoney;
    }

    public void setTotalDerateMoney(String totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }

    public String getTotalReviewMoney() {
        return totalReviewMoney;
    }

    public void setTotalReviewMoney(String totalReviewMoney) {
        this.totalReviewMoney = totalReviewMoney;
    }

    public int getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(int trailerId) {
        this.trailerId = trailerId;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    /**
     * Like every other setter here, it overwrites the field with its argument, null included.
     */
    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }
}
