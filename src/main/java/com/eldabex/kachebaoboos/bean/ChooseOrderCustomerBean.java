/*
 * Wraps one list, customerPageExistingOrdersDates, of ChooseOrderDetailBean rows, each holding a
 * user id, a name and an identity number.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Customers that hold orders.
 */
public class ChooseOrderCustomerBean {

    /**
     * Null until set; the getter returns the list itself, not a copy.
     */
    private ArrayList<ChooseOrderDetailBean> customerPageExistingOrdersDates;

    public ArrayList<ChooseOrderDetailBean> getCustomerPageExistingOrdersDates() {
        return customerPageExistingOrdersDates;
    }

    public void setCustomerPageExistingOrdersDates(ArrayList<ChooseOrderDetailBean> customerPageExistingOrdersDates) {
        this.customerPageExistingOrdersDates = customerPageExistingOrdersDates;
    }

    public static class ChooseOrderDetailBean {

        /**
         * userId is an int, so a row without one reads 0.
         */
        private int userId;
        private String userName;
        /**
         * identityNumber is kept as a String, so leading zeros and letters survive; it is null
         * when absent.
         */
        private String identityNumber;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }
    }
}
