/*
 * Models a paged deposit-fee response. It holds the status fields code, message and success, a
 * totalNum count, and a list of FeeDepositPageDatesBean rows whose fields mirror the keys in the
 * sample JSON. It does not extend BaseBean, so it declares its own status fields. Every value is
 * stored exactly as set, with no parsing or validation.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class TruckDepositBean {

    /**
     * code : BaseRespCodeEnum_SUCCESS
     * feeDepositPageDates : [{"createTime":"2018-03-16 13:35:28","depositName":"北京11111","depositPrice":"222","id":6,"isOverdue":"否","statePayment":"已支付","status":"付款","type":"其他","vehicleCategory":""}]
     * message : 操作成功
     * success : true
     * totalNum : 1
     */

    private String code;
    private String message;
    private boolean success;
    /**
     * totalNum is stored apart from the list and is not derived from its size; in the sample both
     * are 1, but nothing here keeps them equal.
     */
    private int totalNum;
    /**
     * Null until set; the setter keeps the caller's list object rather than a copy, and the getter
     * hands back that same object.
     */
    private ArrayList<FeeDepositPageDatesBean> feeDepositPageDates;

    public String getCode() {
        return code;
    }

    public ArrayList<FeeDepositPageDatesBean> getFeeDepositPageDates() {
        return feeDepositPageDates;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFeeDepositPageDates(ArrayList<FeeDepositPageDatesBean> feeDepositPageDates) {
        this.feeDepositPageDates = feeDepositPageDates;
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

    /**
     * One row of the list. Every field but id is a String, so flags such as isOverdue and
     * statePayment hold text values and must be compared as strings, not booleans.
     */
    public static class FeeDepositPageDatesBean {
        /**
         * createTime : 2018-03-16 13:35:28
         * depositName : 北京11111
         * depositPrice : 222
         * id : 6
         * isOverdue : 否
         * statePayment : 已支付
         * status : 付款
         * type : 其他
         * vehicleCategory :
         */

        private String createTime;
        private String depositName;
        /**
         * depositPrice is text ("222" in the sample) and needs parsing before any arithmetic.
         */
        private String depositPrice;
        private int id;
        private String isOverdue;
        private String statePayment;
        private String status;
        private String type;
        /**
         * Can be an empty string rather than null, as in the sample, so an emptiness check has to
         * cover both.
         */
        private String vehicleCategory;

        public String getCreateTime() {
            return createTime;
        }

        public String getDepositName() {
            return depositName;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public int getId() {
            return id;
        }

        public String getIsOverdue() {
            return isOverdue;
        }

        public String getStatePayment() {
            return statePayment;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDepositName(String depositName) {
            this.depositName = depositName;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsOverdue(String isOverdue) {
            this.isOverdue = isOverdue;
        }

        public void setStatePayment(String statePayment) {
            this.statePayment = statePayment;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }
    }
}
