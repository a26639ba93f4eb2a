/*
 * Carries one refund's header fields and its approval steps, and inherits whatever BaseBean holds.
 * State and type are string codes, so they are compared by string equality:
 * "4".equals(refundState) tests for refunded, and == would compare references. Amounts and times
 * are plain strings with no parsing here. The approval steps reuse the QuotationApprovalBean type,
 * so any code that renders quotation approvals can take this list as it is.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * One refund with its approval steps.
 */
public class RefundDetailBean extends BaseBean {

    private String refundName;
    /**
     * Amount as a string; it must be parsed before any arithmetic.
     */
    private String refundMoney;
    /**
     * "0" to "4": returned, not refunded, pending, rejected, refunded.
     */
    private String refundState;
    /**
     * "1": order refund, "2": deposit refund.
     */
    private String refundType;
    /**
     * Creation time as a string, not parsed or validated here, so its format is whatever was
     * stored.
     */
    private String createTime;
    private String driverName;
    private String salesmanName;
    private String refundExplain;
    private String remarks;
    /**
     * Held separately from remarks, so the two notes can be shown apart.
     */
    private String returnRemarks;
    private String refundApplicantName;
    /**
     * The approval steps in list order; null until set, so a refund with no steps may show either
     * null or an empty list.
     */
    private ArrayList<QuotationApprovalBean> refundScheduleApprovalInformations;

    public String getRefundName() {
        return refundName;
    }

    public String getRefundMoney() {
        return refundMoney;
    }

    public String getRefundState() {
        return refundState;
    }

    public String getRefundType() {
        return refundType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReturnRemarks() {
        return returnRemarks;
    }

    public String getRefundApplicantName() {
        return refundApplicantName;
    }

    public ArrayList<QuotationApprovalBean> getRefundScheduleApprovalInformations() {
        return refundScheduleApprovalInformations;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public void setRefundType(String refundType) {
        this.refundType = refundType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setReturnRemarks(String returnRemarks) {
        this.returnRemarks = returnRemarks;
    }

    public void setRefundApplicantName(String refundApplicantName) {
        this.refundApplicantName = refundApplicantName;
    }

    public void setRefundScheduleApprovalInformations(ArrayList<QuotationApprovalBean> refundScheduleApprovalInformations) {
        this.refundScheduleApprovalInformations = refundScheduleApprovalInformations;
    }
}
