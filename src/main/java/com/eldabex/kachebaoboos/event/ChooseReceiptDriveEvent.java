/*
 * Carries one of three receipt selections: a driver page bean with a transfer flag, a list of
 * ReceiptIncomeBean items, or a bank id with an account string. Each constructor fills only its
 * own fields, so the rest stay null, or 0 for bankId.
 */
package com.eldabex.kachebaoboos.event;

import com.eldabex.kachebaoboos.bean.DriverinforPageBean;
import com.eldabex.kachebaoboos.bean.ReceiptIncomeBean;

import java.util.ArrayList;

public class ChooseReceiptDriveEvent {

    /**
     * Boxed Boolean, so getTransfer returns null for events built by the list or bank
     * constructors.
     */
    private Boolean isTransfer;

    private DriverinforPageBean bean;

    private ArrayList<ReceiptIncomeBean> list;

    private int bankId;

    public String getAccount() {
        return account;
    }

    public int getBankId() {
        return bankId;
    }

    private String account;

    public DriverinforPageBean getBean() {
        return bean;
    }

    public ArrayList<ReceiptIncomeBean> getList() {
        return list;
    }

    public Boolean getTransfer() {
        return isTransfer;
    }

    public ChooseReceiptDriveEvent(DriverinforPageBean bean, Boolean isTransfer) {
        this.bean = bean;
        this.isTransfer = isTransfer;
    }

    public ChooseReceiptDriveEvent(ArrayList<ReceiptIncomeBean> list) {
        this.list = list;
    }

    public ChooseReceiptDriveEvent(int bankId, String account) {
        this.account = account;
        this.bankId = bankId;
    }
}
