/*
 * Gathers a deposit's details, its order, driver, truck and salesman data and money totals,
 * alongside code, message and success fields. Each getter returns its field as stored and each
 * setter overwrites it unchecked, so fields are independent and may be filled in any order. Money
 * amounts are Strings, and ids differ in type: int ids read 0 when unset, while the Integer ids
 * orderId and truckIdGua read null. isOverdue is the one field with a starting value.
 */
package com.eldabex.kachebaoboos.bean;

public class DepositDetailBean {
    /**
     * depositPrice and the other money fields (realIncomeOrderMoney, uncollectedOrderMoney,
     * overdueOrderMoney, money, balance, totalDerateMoney, refundTotal, deductionTotal) are
     * Strings, so they must be parsed before any sum. Nothing here keeps them consistent with one
     * another; for example, balance is not computed from money or from the refund and deduction
     * totals.
     */
    private String depositPrice;
    private String depositName;
    /**
     * code, message and success sit beside the record's own fields, so one object can carry both a
     * result status and the deposit data. success is a primitive boolean and reads false until
     * set.
     */
    private String code;
    private String message;
    private boolean success;
    private String createTime;
    private String status;
    private String orderNumber;
    private int id;
    /**
     * A boxed Integer, unlike id, driverId and truckId, so an absent order shows as null. Unboxing
     * it into an int, as in int x = getOrderId(), throws NullPointerException when it is null.
     */
    private Integer orderId;
    private int driverId;
    private int truckId;
    /**
     * An Integer for the same reason as orderId, so null is possible and must be checked before
     * unboxing.
     */
    private Integer truckIdGua;
    private String plateNumber;
    private String truckNumber;
    /**
     * truckType and salesmanId are ints with no named values here; when unset they read 0.
     */
    private int truckType;
    private String frameNumber;
    private String driverPhoneNumber;
    private String driverName;
    private String realIncomeOrderMoney;
    private String uncollectedOrderMoney;
    private String overdueOrderMoney;
    /**
     * Starts as "2" rather than null, unlike every other String field, so getIsOverdue returns "2"
     * on any instance whose setter was never called. setIsOverdue(null) replaces it with null.
     */
    private String isOverdue = "2";
    private String money;
    private String balance;
    private String newSources;
    private int salesmanId;
    private String salesmanName;
    private String totalDerateMoney;

    /**
     * refundTotal and deductionTotal are declared and accessed first but behave like the other
     * money fields: they are Strings and stay null until set.
     */
    private String refundTotal;
    private String deductionTotal;

    public String getRefundTotal() {
        return refundTotal;
    }

    public void setRefundTotal(String refundTotal) {
        this.refundTotal = refundTotal;
    }

    public String getDeductionTotal() {
        return deductionTotal;
    }

    public void setDeductionTotal(String deductionTotal) {
        this.deductionTotal = deductionTotal;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public String getDepositName() {
        return depositName;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getId() {
        return id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public int getDriverId() {
        return driverId;
    }

    public int getTruckId() {
        return truckId;
    }

    public Integer getTruckIdGua() {
        return truckIdGua;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public int getTruckType() {
        return truckType;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public String getMoney() {
        return money;
    }

    public String getBalance() {
        return balance;
    }

    public String getNewSources() {
        return newSources;
    }

    public int getSalesmanId() {
        return salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getTotalDerateMoney() {
        return totalDerateMoney;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setTruckIdGua(Integer truckIdGua) {
        this.truckIdGua = truckIdGua;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public void setTruckType(int truckType) {
        this.truckType = truckType;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setIsOverdue(String isOverdue) {
        this.isOverdue = isOverdue;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setNewSources(String newSources) {
        this.newSources = newSources;
    }

    public void setSalesmanId(int salesmanId) {
        this.salesmanId = salesmanId;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setTotalDerateMoney(String totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }
}
