/*
 * Holds a page of payment records. Each record has a time, an amount and a list of cost entries
 * whose type is nested in OrderDetailBean from the adapter package, so both share that entry
 * shape.
 */
package com.eldabex.kachebaoboos.bean;

import com.eldabex.kachebaoboos.adapter.OrderDetailBean;
import java.util.ArrayList;

/**
 * Page of a deposit's payment records.
 */
public class PayRecordBean {

    private ArrayList<PaymentRecordListDatasBean> paymentRecordListDatas;

    public ArrayList<PaymentRecordListDatasBean> getPaymentRecordListDatas() {
        return paymentRecordListDatas;
    }

    public void setPaymentRecordListDatas(ArrayList<PaymentRecordListDatasBean> paymentRecordListDatas) {
        this.paymentRecordListDatas = paymentRecordListDatas;
    }

    public static class PaymentRecordListDatasBean {

        /**
         * time and money are strings kept as given, so parse money before summing records.
         */
        private String time;
        private String money;
        /**
         * Null until set; the getter returns the stored list, not a copy.
         */
        private ArrayList<OrderDetailBean.CarsOrderPaymentInformationsBean> paymentCostRecords;

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public ArrayList<OrderDetailBean.CarsOrderPaymentInformationsBean> getPaymentCostRecords() {
            return paymentCostRecords;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setPaymentCostRecords(ArrayList<OrderDetailBean.CarsOrderPaymentInformationsBean> paymentCostRecords) {
            this.paymentCostRecords = paymentCostRecords;
        }
    }
}
