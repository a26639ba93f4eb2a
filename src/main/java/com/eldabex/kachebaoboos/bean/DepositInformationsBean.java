/*
 * Groups a named deposit and its price with two lists of DepositPaymentDetailsBean, one for
 * payment details and one for payment plans, plus an id and an isUpdateAmount value. ArrayList and
 * DepositPaymentDetailsBean are both Serializable, and the remaining fields are Strings and an
 * int, so a whole instance, lists included, can go through Java serialization.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DepositInformationsBean implements Serializable {

    private String depositName;
    /**
     * Both lists share one element type and each is null until set. The getters return the stored
     * lists themselves, so adding to one through a getter changes this bean.
     */
    private ArrayList<DepositPaymentDetailsBean> depositPaymentDetails;
    private ArrayList<DepositPaymentDetailsBean> depositPaymentPlans;
    private String depositPrice;
    private int id;
    private String isUpdateAmount;

    public String getDepositName() {
        return depositName;
    }

    public ArrayList<DepositPaymentDetailsBean> getDepositPaymentDetails() {
        return depositPaymentDetails;
    }

    public ArrayList<DepositPaymentDetailsBean> getDepositPaymentPlans() {
        return depositPaymentPlans;
    }

    public String getDepositPrice() {
        return depositPrice;
    }

    public int getId() {
        return id;
    }

    public String getIsUpdateAmount() {
        return isUpdateAmount;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public void setDepositPaymentDetails(ArrayList<DepositPaymentDetailsBean> depositPaymentDetails) {
        this.depositPaymentDetails = depositPaymentDetails;
    }

    public void setDepositPaymentPlans(ArrayList<DepositPaymentDetailsBean> depositPaymentPlans) {
        this.depositPaymentPlans = depositPaymentPlans;
    }

    public void setDepositPrice(String depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUpdateAmount(String isUpdateAmount) {
        this.isUpdateAmount = isUpdateAmount;
    }
}
