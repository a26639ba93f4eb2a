/*
 * Carries a fee-quotation result: a code, a message, a success flag, a totalNum count and two
 * lists whose rows share the FeeQuotationPageDatesBean shape. The accessors only read and write
 * fields. Nothing here computes totalNum from the lists or keeps the two lists in step, so that
 * logic stays with the caller.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * No constructor is declared, so a new instance has null code, message and lists, totalNum 0 and
 * success false.
 */
public class QuotationFeeBean {

    /**
     * code : string
     * message : string
     * success : true
     * totalNum : 0
     */

    private String code;
    private String message;
    private boolean success;
    /**
     * totalNum is set on its own and is never derived from either list, so it can differ from
     * their sizes, for example 45 against a list of 10 rows; it is not a safe index bound for
     * them.
     */
    private int totalNum;
    /**
     * Both lists use the same row class, so a row can move between them; each stays null until its
     * setter runs.
     */
    private ArrayList<FeeQuotationPageDatesBean> businessOrderPageListData;
    private ArrayList<FeeQuotationPageDatesBean> feeQuotationPageDates;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public ArrayList<FeeQuotationPageDatesBean> getBusinessOrderPageListData() {
        return businessOrderPageListData;
    }

    public void setBusinessOrderPageListData(ArrayList<FeeQuotationPageDatesBean> businessOrderPageListData) {
        this.businessOrderPageListData = businessOrderPageListData;
    }

    public ArrayList<FeeQuotationPageDatesBean> getFeeQuotationPageDates() {
        return feeQuotationPageDates;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setFeeQuotationPageDates(ArrayList<FeeQuotationPageDatesBean> feeQuotationPageDates) {
        this.feeQuotationPageDates = feeQuotationPageDates;
    }

    /**
     * Row shape for both lists above: ids, counts and type are int and default to 0, while
     * amounts, states, names and the delete flag are text that defaults to null.
     */
    public static class FeeQuotationPageDatesBean {
        /**
         * amount : string
         * businessApprovalPendingCount : 0
         * businessCompletedCount : 0
         * businessId : 0
         * businessProcessedCount : 0
         * businessProcessingCount : 0
         * businessRejectedCount : 0
         * id : 0
         * isDelete : string
         * name : string
         * nameOther : string
         * orderState : string
         * payState : string
         * realAmount : string
         * type : 0
         * vehicleCategory : string
         */

        private String amount;
        /**
         * The five business counts are independent ints; nothing here checks that they add up to
         * any total or stay non-negative.
         */
        private int businessApprovalPendingCount;
        private int businessCompletedCount;
        private int businessId;
        private int businessProcessedCount;
        private int businessProcessingCount;
        private int businessRejectedCount;
        /**
         * createTime is not in the sample above and is kept as raw text.
         */
        private String createTime;
        private int id;
        /**
         * isDelete is a String, not a boolean, so compare its text instead of testing it as true
         * or false.
         */
        private String isDelete;
        private String name;
        private String nameOther;
        private String orderState;
        private String payState;
        /**
         * amount and realAmount are both text; any difference between them has to be computed by
         * the caller after parsing.
         */
        private String realAmount;
        /**
         * type is an int while the other categorical fields are Strings, so an unset type reads as
         * 0.
         */
        private int type;
        private String vehicleCategory;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getBusinessApprovalPendingCount() {
            return businessApprovalPendingCount;
        }

        public void setBusinessApprovalPendingCount(int businessApprovalPendingCount) {
            this.businessApprovalPendingCount = businessApprovalPendingCount;
        }

        public int getBusinessCompletedCount() {
            return businessCompletedCount;
        }

        public void setBusinessCompletedCount(int businessCompletedCount) {
            this.businessCompletedCount = businessCompletedCount;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

        public int getBusinessProcessedCount() {
            return businessProcessedCount;
        }

        public void setBusinessProcessedCount(int businessProcessedCount) {
            this.businessProcessedCount = businessProcessedCount;
        }

        public int getBusinessProcessingCount() {
            return businessProcessingCount;
        }

        public void setBusinessProcessingCount(int businessProcessingCount) {
            this.businessProcessingCount = businessProcessingCount;
        }

        public int getBusinessRejectedCount() {
            return businessRejectedCount;
        }

        public void setBusinessRejectedCount(int businessRejectedCount) {
            this.businessRejectedCount = businessRejectedCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameOther() {
            return nameOther;
        }

        public void setNameOther(String nameOther) {
            this.nameOther = nameOther;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }
    }
}
