/*
 * Holds one unsubscribe request for an order: audit status, creation time, customer and order
 * names, refund and total amounts, reasons and remarks, plus a nested refund record and lists of
 * cost and approval entries. Each member is a stored field with a getter and setter and no checks,
 * and the lists and nested object are shared with callers by reference.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class UnsubscribeBean {

    /**
     * auditStatus : 2
     * createTime : 2018-08-08 11:40:34
     * id : 130
     * orderName : kkkkk
     * orderNumber : DDH1808080003
     * refundAmount : 1243
     * refundRemarks :
     * total : 2376
     */

    private String auditStatus;
    /**
     * Kept as the text received; nothing here parses it, so sorting by it as a string works only
     * when every value uses the same fixed-width layout.
     */
    private String createTime;
    private String customerName;
    /**
     * The only int field here; every other scalar is text, so an unset id reads as 0 while unset
     * text fields read as null.
     */
    private int id;
    private String orderName;
    private String orderNumber;
    /**
     * refundAmount and total hold numbers as text, so parse them before comparing: as strings,
     * "1243" sorts before "236".
     */
    private String refundAmount;
    private String refundRemarks;
    private String total;
    private String unsubscribeReasons;
    private RefundBean unsubscribeRefundInformation;
    /**
     * Both lists are null until set, and their getters return the stored lists themselves, so
     * changes made through them reach this bean.
     */
    private ArrayList<OrderCostBean> unsubscribeOrderCollectionInformations;
    private ArrayList<QuotationApprovalBean> unsubscribeApprovalInformations;

    /**
     * auditStatus is text, so test it with string equality, for example
     * "2".equals(getAuditStatus()), and never against an int.
     */
    public String getAuditStatus() {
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

    public String getUnsubscribeReasons() {
        return unsubscribeReasons;
    }

    public RefundBean getUnsubscribeRefundInformation() {
        return unsubscribeRefundInformation;
    }

    public void setAuditStatus(String auditStatus) {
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

    public void setUnsubscribeReasons(String unsubscribeReasons) {
        this.unsubscribeReasons = unsubscribeReasons;
    }

    public void setUnsubscribeRefundInformation(RefundBean unsubscribeRefundInformation) {
        this.unsubscribeRefundInformation = unsubscribeRefundInformation;
    }

    /**
     * A static nested refund record; refundState is text, so a refunded check reads
     * "2".equals(getRefundState()).
     */
    public static class RefundBean {
        /**
         * refundState (string): 退款状态 1未退款 2:已退款 ,
         * returnRemarks (string): 退款备注 ,
         * salesmanName (string): 订单销售
         */

        private String refundState;
        private String returnRemarks;
        private String salesmanName;

        public String getRefundState() {
            return refundState;
        }

        public String getReturnRemarks() {
            return returnRemarks;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }

        public void setReturnRemarks(String returnRemarks) {
            this.returnRemarks = returnRemarks;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }
    }

    /**
     * Callers must use these accessor names exactly as spelled; they read and write the
     * unsubscribeApprovalInformations field.
     */
    public ArrayList<QuotationApprovalBean> getUnsubsrcribeApprovalInformations() {
        return unsubscribeApprovalInformations;
    }

    public void setUnsubsrcribeApprovalInformations(ArrayList<QuotationApprovalBean> unsubscribeApprovalInformations) {
        this.unsubscribeApprovalInformations = unsubscribeApprovalInformations;
    }
}
