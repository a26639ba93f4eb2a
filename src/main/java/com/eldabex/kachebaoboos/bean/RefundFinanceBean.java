/*
 * Holds one page of refund summaries as DataBean rows. Each row carries just enough to list a
 * refund: ID, time, driver, name, amount and the type and state codes. The list is null until set
 * and is returned without copying.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of refunds.
 */
public class RefundFinanceBean {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested list row with a subset of the refund detail fields plus the int id and the
     * driver's phone.
     */
    public static class DataBean {

        /**
         * An int that defaults to 0 when never set, so 0 also means absent.
         */
        private int id;
        private String createTime;
        private String driverName;
        private String driverPhone;
        private String refundName;
        private String refundMoney;
        /**
         * Kept as a string like refundState, so checks against a code use string equality rather
         * than ==.
         */
        private String refundType;
        private String refundState;

        public int getId() {
            return id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getRefundName() {
            return refundName;
        }

        public String getRefundMoney() {
            return refundMoney;
        }

        public String getRefundType() {
            return refundType;
        }

        public String getRefundState() {
            return refundState;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public void setRefundName(String refundName) {
            this.refundName = refundName;
        }

        public void setRefundMoney(String refundMoney) {
            this.refundMoney = refundMoney;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        public void setRefundState(String refundState) {
            this.refundState = refundState;
        }
    }
}
