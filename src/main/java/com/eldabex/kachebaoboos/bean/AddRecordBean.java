/*
 * Extends BaseBean, so a single reply object carries both the envelope and the saved record's
 * fields.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * Answer to saving a follow-up record; a reminder is scheduled from its message id and customer.
 */
public class AddRecordBean extends BaseBean {

    /**
     * id is an int and reads 0 if the reply leaves it out, while messageId is a String and reads
     * null.
     */
    private int id;
    private String messageId;
    /**
     * customerName and customerPhone are plain text and are null when absent.
     */
    private String customerName;
    private String customerPhone;

    public int getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }
}
