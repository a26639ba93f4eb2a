package com.eldabex.kachebaoboos.bean;

/**
 * Answer to saving or copying a quotation, carrying the quotation's id.
 */
public class AddQuotationResponseBean extends BaseBean {

    private int quotationId;

    public int getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }
}
