/*
 * Groups a quotation id, a remark, a total amount as text and a list of NamePriceBean extra
 * expenses, each with a plain getter and setter.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class FullPaymentBean {

    private List<NamePriceBean> fullAmountOtherExpensess;
    private int quotationId;
    private String remarks;
    /**
     * totalMoney is a String and is not checked against the expense list; nothing here recomputes
     * it when the list changes.
     */
    private String totalMoney;

    public List<NamePriceBean> getFullAmountOtherExpensess() {
        return fullAmountOtherExpensess;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setFullAmountOtherExpensess(List<NamePriceBean> fullAmountOtherExpensess) {
        this.fullAmountOtherExpensess = fullAmountOtherExpensess;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    
}
