/*
 * Mutable value holder of three int fields, six Strings, a String list and a list of inner
 * BillAddBase entries, each field with a plain getter and setter. BillAddBase is itself four
 * fields with accessors. No code here compares the entries' money values with accountAmount.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class AddQuickAccountsBean {

    private int driverId;
    private String receivedDate;
    private String accountAmount;
    private String remark;
    private String truckNumber;
    private String paymentName;
    private String incomeBank;
    private int bankId;
    /**
     * payForm is an int with no range check, so any value is accepted and an unset one reads 0.
     */
    private int payForm;
    private List<String> imageUrl;
    /**
     * Stored by reference: getBases returns the same list the setter received, so adding entries
     * to it changes this bean.
     */
    private List<BillAddBase> bases;

    public String getAccountAmount() {
        return accountAmount;
    }

    public int getBankId() {
        return bankId;
    }

    public List<BillAddBase> getBases() {
        return bases;
    }

    public int getDriverId() {
        return driverId;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    public String getIncomeBank() {
        return incomeBank;
    }

    public int getPayForm() {
        return payForm;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setBases(List<BillAddBase> bases) {
        this.bases = bases;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIncomeBank(String incomeBank) {
        this.incomeBank = incomeBank;
    }

    public void setPayForm(int payForm) {
        this.payForm = payForm;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }


    /**
     * Non-static inner class, so each BillAddBase keeps a hidden reference to an enclosing
     * AddQuickAccountsBean and must be created from one, as outer.new BillAddBase(). A bare new
     * BillAddBase() compiles only inside an instance member of the outer class.
     */
    public class BillAddBase{

        private String orderType;
        private String orderName;
        private String money;
        /**
         * orderId is an int, so an unset entry reports 0, while orderType and money are unparsed
         * Strings.
         */
        private int orderId;

        public String getMoney() {
            return money;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }
    }
}
