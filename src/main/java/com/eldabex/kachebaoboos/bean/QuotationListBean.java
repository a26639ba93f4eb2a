/*
 * Holds one quotation list result: a status triple of code, message and success flag, five
 * independent counters, and a list of rows of the nested QuotationsPageDataBean type. Each field
 * is read and written only through its own getter and setter, and none of them checks or converts
 * a value. Until a setter runs, the ints read 0, success reads false, and the strings and the list
 * read null.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class QuotationListBean {

    private String code;
    private String message;
    private boolean success;
    /**
     * totalNum is stored on its own, and nothing here ties it to the sum of the other four
     * counters or to the size of quotationsPageData, so callers that need them to agree must set
     * them together.
     */
    private int totalNum;
    private int passetTotalNum;
    private int draftTotalNum;
    private int approvalPendingTotalNum;
    private int notPasstTotalNum;
    private ArrayList<QuotationsPageDataBean> quotationsPageData;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getPassetTotalNum() {
        return passetTotalNum;
    }

    public int getDraftTotalNum() {
        return draftTotalNum;
    }

    public int getApprovalPendingTotalNum() {
        return approvalPendingTotalNum;
    }

    public int getNotPasstTotalNum() {
        return notPasstTotalNum;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing rows through the
     * result changes this bean; it is null if setQuotationsPageData was never called.
     */
    public ArrayList<QuotationsPageDataBean> getQuotationsPageData() {
        return quotationsPageData;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setPassetTotalNum(int passetTotalNum) {
        this.passetTotalNum = passetTotalNum;
    }

    public void setDraftTotalNum(int draftTotalNum) {
        this.draftTotalNum = draftTotalNum;
    }

    public void setApprovalPendingTotalNum(int approvalPendingTotalNum) {
        this.approvalPendingTotalNum = approvalPendingTotalNum;
    }

    public void setNotPasstTotalNum(int notPasstTotalNum) {
        this.notPasstTotalNum = notPasstTotalNum;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * through getQuotationsPageData.
     */
    public void setQuotationsPageData(ArrayList<QuotationsPageDataBean> quotationsPageData) {
        this.quotationsPageData = quotationsPageData;
    }

    /**
     * Static nested type, so a row holds no link to an enclosing QuotationListBean and can be
     * created on its own.
     */
    public static class QuotationsPageDataBean {
        private int id;
        /**
         * auditStatus is a String here, so checks against it need string equality rather than
         * numeric comparison.
         */
        private String auditStatus;
        private String name;
        private String trailerName;
        private int customerId;
        private String customerName;
        private String customerPhone;
        private String time;

        public String getAuditStatus() {
            return auditStatus;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getTrailerName() {
            return trailerName;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTrailerName(String trailerName) {
            this.trailerName = trailerName;
        }
    }
}
