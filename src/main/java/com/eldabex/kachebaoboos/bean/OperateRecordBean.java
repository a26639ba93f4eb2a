/*
 * Holds a page of deposit steps. Each step carries its kind, name, amount, remark, time, salesman,
 * status code, a list of approval entries and a refund record. The step's type is an int and its
 * status is a string from "1" to "5", so callers compare type against ints and status against
 * strings such as "3". Each approval entry keeps its own int status, separate from the step's
 * status.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of a deposit's operation steps.
 */
public class OperateRecordBean {

    /**
     * Null until set. The getter hands back this same list, so edits to it change the page.
     */
    private ArrayList<SchedulePageListDatasBean> schedulePageListDatas;

    public ArrayList<SchedulePageListDatasBean> getSchedulePageListDatas() {
        return schedulePageListDatas;
    }

    public void setSchedulePageListDatas(ArrayList<SchedulePageListDatasBean> schedulePageListDatas) {
        this.schedulePageListDatas = schedulePageListDatas;
    }

    /**
     * 0: deposit made, 1: refund, 2: deduction.
     */
    public static class SchedulePageListDatasBean {

        /**
         * type is the int step kind listed on the class. A step whose type was never set reads 0,
         * the deposit-made kind.
         */
        private int type;
        private String name;
        /**
         * price is kept as the text given, so parse it before adding steps up. No check here makes
         * sure it is numeric.
         */
        private String price;
        private String remark;
        private String createTime;
        /**
         * salesmanName is plain text with no link to any id, so two salesmen with the same name
         * cannot be told apart here.
         */
        private String salesmanName;
        /**
         * "1" to "5": pending, rejected, approved, returned by finance, done.
         */
        private String status;
        /**
         * Approval entries hold int statuses (0, 1 or 2) that are a separate field from this
         * step's string status; nothing here keeps the two in step.
         */
        private ArrayList<ApprovalBean> feeDepositScheduleApprovalInformations;
        /**
         * The refund record reuses the nested RefundBean of UnsubscribeBean, so this step and that
         * bean share one record shape.
         */
        private UnsubscribeBean.RefundBean unsubscribeRefundInformation;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public String getStatus() {
            return status;
        }

        public ArrayList<ApprovalBean> getFeeDepositScheduleApprovalInformations() {
            return feeDepositScheduleApprovalInformations;
        }

        public UnsubscribeBean.RefundBean getUnsubscribeRefundInformation() {
            return unsubscribeRefundInformation;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setFeeDepositScheduleApprovalInformations(ArrayList<ApprovalBean> feeDepositScheduleApprovalInformations) {
            this.feeDepositScheduleApprovalInformations = feeDepositScheduleApprovalInformations;
        }

        public void setUnsubscribeRefundInformation(UnsubscribeBean.RefundBean unsubscribeRefundInformation) {
            this.unsubscribeRefundInformation = unsubscribeRefundInformation;
        }
    }

    /**
     * 0: pending, 1: approved, 2: rejected.
     */
    public static class ApprovalBean {

        /**
         * Approval status is an int. An unset entry reads 0, which the class comment lists as
         * pending.
         */
        private int status;
        private String name;
        private String remark;

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
