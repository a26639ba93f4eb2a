/*
 * Holds one account row as plain fields, with two int ids and the amounts and date kept as text.
 * The class is not Serializable and does not extend BaseBean, so it carries no success, message or
 * code.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * One income account of a driver that money can be taken from.
 */
public class AddTransferChildBean {

    private int id;
    /**
     * id and receiptId are separate ints, each 0 when missing, and nothing here ties one to the
     * other.
     */
    private int receiptId;
    /**
     * The three amounts are strings; parse them before comparing or adding, and expect null when
     * the reply leaves one out.
     */
    private String availableMoney;
    private String receivedMoney;
    private String accountAmount;
    private String receivedDate;
    private String incomeBank;
    private String paymentName;

    public int getId() {
        return id;
    }

    public int getReceiptId() {
        return receiptId;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public String getReceivedMoney() {
        return receivedMoney;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public String getIncomeBank() {
        return incomeBank;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReceiptId(int receiptId) {
        this.receiptId = receiptId;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public void setReceivedMoney(String receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public void setIncomeBank(String incomeBank) {
        this.incomeBank = incomeBank;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }
}
