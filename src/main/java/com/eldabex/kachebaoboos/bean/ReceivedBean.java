/*
 * Holds one refund request record: applicant and customer names, order name and number, refund
 * amount, remarks, a total, an audit status and a list of OrderCostBean entries. Every member is a
 * plain getter or setter with no validation, and the list getter returns the stored list itself.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class ReceivedBean {
    private String applicantName;
    /**
     * Unlike the String auditStatus in QuotationListBean's rows, this one is an int, so it reads 0
     * when never set.
     */
    private int auditStatus;
    /**
     * Kept as the raw string given, with no date parsing here.
     */
    private String createTime;
    private String customerName;
    private int id;
    private String orderName;
    private String orderNumber;
    /**
     * refundAmount and total are both text and are not linked, and nothing recomputes total when
     * refundAmount changes.
     */
    private String refundAmount;
    private String refundRemarks;
    private String total;
    /**
     * Null until its setter runs, and the setter stores the caller's list by reference, not a
     * copy.
     */
    private ArrayList<OrderCostBean> unsubscribeOrderCollectionInformations;

    public String getApplicantName() {
        return applicantName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getId() {
        return id;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public String getRefundRemarks() {
        return refundRemarks;
    }

    public String getTotal() {
        return total;
    }

    public ArrayList<OrderCostBean> getUnsubscribeOrderCollectionInformations() {
        return unsubscribeOrderCollectionInformations;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundRemarks(String refundRemarks) {
        this.refundRemarks = refundRemarks;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnsubscribeOrderCollectionInformations(ArrayList<OrderCostBean> unsubscribeOrderCollectionInformations) {
        this.unsubscribeOrderCollectionInformations = unsubscribeOrderCollectionInformations;
    }
}
