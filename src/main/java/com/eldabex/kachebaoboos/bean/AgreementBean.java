/*
 * Pairs a quotationId with an appointContent string as plain mutable data; quotationId reads 0 and
 * appointContent null until set.
 */
package com.eldabex.kachebaoboos.bean;

public class AgreementBean {

    private String appointContent;
    private int quotationId;

    public String getAppointContent() {
        return appointContent;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public void setAppointContent(String appointContent) {
        this.appointContent = appointContent;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }
}
