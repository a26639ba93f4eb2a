package com.eldabex.kachebaoboos.bean;

/**
 * Money figures are kept as Strings, so formatting and parsing are left to callers.
 */
public class BackMoneyBean extends BaseBean {

    private String balance;
    private String overdueOrderMoney;
    private String realIncomeOrderMoney;
    private String refundTotal;
    private String uncollectedOrderMoney;

    public String getBalance() {
        return balance;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }

    public String getRefundTotal() {
        return refundTotal;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }

    public void setRefundTotal(String refundTotal) {
        this.refundTotal = refundTotal;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }
}
