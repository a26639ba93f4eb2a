/*
 * Holds one loan record and its repayment schedule in plain mutable fields that are read and
 * written only through getters and setters; no method computes, converts or checks a value. Beside
 * the loan data, the same object carries code, message and success, so one instance can hold both
 * a result status and its payload. Each schedule entry is a nested plan object. The entries sit in
 * a list in whatever order the caller supplied.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class LoanNoTimeBean{

    private String code;
    private String createTime;
    private String firstTime;
    private String frequency;
    /**
     * Primitive int, so an id that was never set reads as 0 rather than null.
     */
    private int id;
    private String loanMoney;
    private String loanPeriod;
    private List<LoanRepaymentPlansBean> loanRepaymentPlans;
    private String message;
    private String remarks;
    /**
     * Starts false and stays false until setSuccess is called.
     */
    private boolean success;
    private String truckType;

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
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

    public String getLoanMoney() {
        return loanMoney;
    }

    public String getLoanPeriod() {
        return loanPeriod;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object; it is null if
     * no list was ever set.
     */
    public List<LoanRepaymentPlansBean> getLoanRepaymentPlans() {
        return loanRepaymentPlans;
    }

    public String getMessage() {
        return message;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTruckType() {
        return truckType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setLoanMoney(String loanMoney) {
        this.loanMoney = loanMoney;
    }

    public void setLoanPeriod(String loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public void setLoanRepaymentPlans(List<LoanRepaymentPlansBean> loanRepaymentPlans) {
        this.loanRepaymentPlans = loanRepaymentPlans;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public static class LoanRepaymentPlansBean {

        private String cost;//	还款金额，精确到元
        private String number;//	第几期
        /**
         * Typed Object rather than String, so a caller must check the runtime type before casting
         * it.
         */
        private Object time;

        public String getCost() {
            return cost;
        }

        public String getNumber() {
            return number;
        }

        public Object getTime() {
            return time;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTime(Object time) {
            this.time = time;
        }
    }
}
