/*
 * Holds one loan's details and a response envelope (code, message, success) in one flat object,
 * with a getter and a setter per field. The loan terms sit beside the order totals
 * overdueOrderMoney, realIncomeOrderMoney, uncollectedOrderMoney and totalDerateMoney. Every
 * amount is a string, so the class does no arithmetic and keeps no rule linking the totals.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * 贷款详情
 */

public class LoanDetailBean {

    /**
     * code and message are strings. success is a primitive boolean that starts false, so a bean
     * whose success was never set reads as unsuccessful.
     */
    private String code;
    private String createTime;
    /**
     * driverId, id, salesmanId and truckId are ints that default to 0 when unset.
     */
    private int driverId;
    /**
     * firstTime and loanPeriod are stored as given, unparsed; to order them, a caller must parse a
     * date format that this class does not define.
     */
    private String firstTime;
    private String frequency;
    private int id;
    private String loanCategory;
    /**
     * loanIdentity is kept as an opaque string, and nothing here interprets it.
     */
    private String loanIdentity;
    /**
     * loanMoney and money are separate string fields; neither is computed from the other here.
     */
    private String loanMoney;
    private String loanName;
    private String loanPeriod;
    private String message;
    private String money;
    /**
     * The four order-money totals are independent strings. Nothing here checks that they add up,
     * so a caller summing them must parse each one and handle null.
     */
    private String overdueOrderMoney;
    private String realIncomeOrderMoney;
    private String remarks;
    private int salesmanId;
    private String salesmanName;
    /**
     * stagingMethod and truckType are plain strings whose values are not validated.
     */
    private String stagingMethod;
    private String status;
    private boolean success;
    private String totalDerateMoney;
    private int truckId;
    private String truckType;
    private String uncollectedOrderMoney;

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getId() {
        return id;
    }

    public String getLoanCategory() {
        return loanCategory;
    }

    public String getLoanIdentity() {
        return loanIdentity;
    }

    public String getLoanMoney() {
        return loanMoney;
    }

    public String getLoanName() {
        return loanName;
    }

    public String getLoanPeriod() {
        return loanPeriod;
    }

    public String getMessage() {
        return message;
    }

    public String getMoney() {
        return money;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSalesmanId() {
        return salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getStagingMethod() {
        return stagingMethod;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalDerateMoney() {
        return totalDerateMoney;
    }

    public int getTruckId() {
        return truckId;
    }

    public String getTruckType() {
        return truckType;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    /**
     * The getter is named isSuccess rather than getSuccess, following the JavaBean naming for a
     * primitive boolean.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoanCategory(String loanCategory) {
        this.loanCategory = loanCategory;
    }

    public void setLoanIdentity(String loanIdentity) {
        this.loanIdentity = loanIdentity;
    }

    public void setLoanMoney(String loanMoney) {
        this.loanMoney = loanMoney;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }

    public void setLoanPeriod(String loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSalesmanId(int salesmanId) {
        this.salesmanId = salesmanId;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setStagingMethod(String stagingMethod) {
        this.stagingMethod = stagingMethod;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalDerateMoney(String totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }
}
