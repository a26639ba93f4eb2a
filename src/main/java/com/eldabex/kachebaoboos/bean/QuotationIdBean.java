/*
 * Wraps one quotation id as a primitive int, which reads 0 until set.
 */
package com.eldabex.kachebaoboos.bean;

public class QuotationIdBean {

    /**
     * quotationId : 0
     */

    private int quotationId;

    public int getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }
}
