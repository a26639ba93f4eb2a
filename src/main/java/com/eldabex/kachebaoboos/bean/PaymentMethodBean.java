/*
 * Holds a total as a string, a list of named costs and a list of payment plans. The lists are
 * typed as List, so any List implementation can be set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

/**
 * A quotation's payment method: its total, costs and payment plans.
 */
public class PaymentMethodBean {

    private String totalSum;
    private List<NamePriceBean> costDetails;
    /**
     * PaymentDetailsBean extends FundsBean, so this list can also hold those typed payments.
     */
    private List<FundsBean> paymentPlans;

    public String getTotalSum() {
        return totalSum;
    }

    public List<NamePriceBean> getCostDetails() {
        return costDetails;
    }

    public List<FundsBean> getPaymentPlans() {
        return paymentPlans;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public void setCostDetails(List<NamePriceBean> costDetails) {
        this.costDetails = costDetails;
    }

    public void setPaymentPlans(List<FundsBean> paymentPlans) {
        this.paymentPlans = paymentPlans;
    }
}
