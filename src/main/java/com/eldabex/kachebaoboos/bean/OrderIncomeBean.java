/*
 * Holds one received-income record: an amount, the receiving bank and a received date, all as
 * strings behind plain accessors with no checking.
 */
package com.eldabex.kachebaoboos.bean;

public class OrderIncomeBean {

    /**
     * accountAmount and receivedDate are not parsed here, so arithmetic or date ordering is left
     * to the caller.
     */
    private String accountAmount;
    private String incomeBank;
    private String receivedDate;

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getIncomeBank() {
        return incomeBank;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setIncomeBank(String incomeBank) {
        this.incomeBank = incomeBank;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

}
