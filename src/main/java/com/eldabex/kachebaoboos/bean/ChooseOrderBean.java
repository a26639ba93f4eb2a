/*
 * Wraps one list of order rows, each with a number, a name and a checked flag; the class adds no
 * envelope fields.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * A customer's orders that can be unsubscribed.
 */
public class ChooseOrderBean {

    private ArrayList<CarsCustomerOrderPageDatasBean> carsCustomerOrderPageDatas;

    public ArrayList<CarsCustomerOrderPageDatasBean> getCarsCustomerOrderPageDatas() {
        return carsCustomerOrderPageDatas;
    }

    public void setCarsCustomerOrderPageDatas(ArrayList<CarsCustomerOrderPageDatasBean> carsCustomerOrderPageDatas) {
        this.carsCustomerOrderPageDatas = carsCustomerOrderPageDatas;
    }

    public static class CarsCustomerOrderPageDatasBean {

        /**
         * orderNumber and orderName are text and are null when absent.
         */
        private String orderNumber;
        private String orderName;
        /**
         * A plain boolean, false until setChecked(true), so a fresh row starts unchecked.
         */
        private boolean checked;

        /**
         * getChecked and isChecked both read the same field, so either name gives the same answer.
         */
        public boolean getChecked() {
            return checked;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getOrderName() {
            return orderName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
