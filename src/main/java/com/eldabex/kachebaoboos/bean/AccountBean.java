/*
 * Holds one account record with bank details, amounts, dates and a flag; its getters and setters
 * store and return values as given, with no checks or conversion.
 */
package com.eldabex.kachebaoboos.bean;

public class AccountBean {

    /**
     * Amounts such as this one, availableMoney and money are kept as text, so any sum or
     * comparison needs parsing by the caller.
     */
    private String accountAmount;
    private String availableMoney;
    private String bankAndTailNumber;
    /**
     * The int ids read 0 until set, so 0 cannot be told apart from an id that was never set.
     */
    private int bankId;
    private int id;
    private String incomeBank;
    /**
     * Dates are plain strings and no format is enforced here.
     */
    private String receivedDate;
    private String money;
    private String time;
    /**
     * Read through isCheck; false until setCheck is called.
     */
    private boolean check;

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public String getBankAndTailNumber() {
        return bankAndTailNumber;
    }

    public int getBankId() {
        return bankId;
    }

    public int getId() {
        return id;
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

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public void setBankAndTailNumber(String bankAndTailNumber) {
        this.bankAndTailNumber = bankAndTailNumber;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIncomeBank(String incomeBank) {
        this.incomeBank = incomeBank;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
