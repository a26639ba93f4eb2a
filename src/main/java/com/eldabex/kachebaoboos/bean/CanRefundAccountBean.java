/*
 * Models refundable-amount data as a three-level tree: each DataBean order holds
 * PaymentInformationsBean entries, and each of those holds AccountingInformationsBean entries. The
 * top level adds a code, a success flag, a message, remarks and refundId, and carries two separate
 * DataBean lists, data and refundAddPlanOrders. refundableAmount appears as a string at every
 * level, and nothing here checks that a parent's amount matches its children. Getters return
 * stored references and setters replace them without copying.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class CanRefundAccountBean {

    private String code;
    private boolean success;
    private String message;
    private String remarks;
    private int refundId;
    /**
     * The two lists share the DataBean type but are set independently, and either may be null when
     * absent.
     */
    private ArrayList<DataBean> data;
    private ArrayList<DataBean> refundAddPlanOrders;

    public String getCode() {
        return code;
    }

    /**
     * Primitive boolean, so it reads false when never set.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRefundId() {
        return refundId;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public ArrayList<DataBean> getRefundAddPlanOrders() {
        return refundAddPlanOrders;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRefundId(int refundId) {
        this.refundId = refundId;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setRefundAddPlanOrders(ArrayList<DataBean> refundAddPlanOrders) {
        this.refundAddPlanOrders = refundAddPlanOrders;
    }

    public static class DataBean {
        /**
         * Boxed Boolean defaulting to false. setCheck(null) is accepted; after that, getCheck
         * returns null and unboxing it in a condition throws NullPointerException.
         */
        private Boolean check = false;
        /**
         * Stored and returned by reference, and null until setIds runs.
         */
        private ArrayList<Integer> ids;
        private String orderName;
        private String orderNumber;
        /**
         * Kept as text with no numeric parsing, so summing amounts across orders needs the caller
         * to convert them first.
         */
        private String refundableAmount;
        private ArrayList<PaymentInformationsBean> paymentInformations;

        public Boolean getCheck() {
            return check;
        }

        public void setCheck(Boolean check) {
            this.check = check;
        }

        public ArrayList<Integer> getIds() {
            return ids;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        /**
         * Returns the order-level amount as stored; it is not derived from paymentInformations.
         */
        public String getRefundableAmount() {
            return refundableAmount;
        }

        public ArrayList<PaymentInformationsBean> getPaymentInformations() {
            return paymentInformations;
        }

        public void setIds(ArrayList<Integer> ids) {
            this.ids = ids;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setRefundableAmount(String refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        public void setPaymentInformations(ArrayList<PaymentInformationsBean> paymentInformations) {
            this.paymentInformations = paymentInformations;
        }
    }

    /**
     * Static nested, so entries can be built on their own. Its int id reads 0 when unset.
     */
    public static class PaymentInformationsBean {

        private int id;
        private String refundableAmount;
        private ArrayList<AccountingInformationsBean> accountingInformations;

        public int getId() {
            return id;
        }

        public String getRefundableAmount() {
            return refundableAmount;
        }

        /**
         * May be null, so iterating it without a check fails when the JSON omits the list.
         */
        public ArrayList<AccountingInformationsBean> getAccountingInformations() {
            return accountingInformations;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRefundableAmount(String refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        public void setAccountingInformations(ArrayList<AccountingInformationsBean> accountingInformations) {
            this.accountingInformations = accountingInformations;
        }
    }

    /**
     * Leaf of the tree. All three fields are unparsed strings that start as null.
     */
    public static class AccountingInformationsBean {

        private String bankAndTailNumber;
        private String refundableAmount;
        private String time;

        public String getBankAndTailNumber() {
            return bankAndTailNumber;
        }

        public String getRefundableAmount() {
            return refundableAmount;
        }

        public String getTime() {
            return time;
        }

        public void setBankAndTailNumber(String bankAndTailNumber) {
            this.bankAndTailNumber = bankAndTailNumber;
        }

        public void setRefundableAmount(String refundableAmount) {
            this.refundableAmount = refundableAmount;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
