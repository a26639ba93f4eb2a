/*
 * Holds one payment item (name, amount, scheduled time and remarks), all as String with plain
 * getters and setters.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * Serializable with only String fields, so an instance can pass through Java serialization as is.
 */
public class FundsBean implements Serializable {
    private String arrangePaymentTime;
    /**
     * The amount is text; it is null until set and must be parsed before it can be summed.
     */
    private String paymentMoney;
    private String paymentName;
    private String paymentRemarks;

    public String getArrangePaymentTime() {
        return arrangePaymentTime;
    }

    public String getPaymentMoney() {
        return paymentMoney;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getPaymentRemarks() {
        return paymentRemarks;
    }

    public void setArrangePaymentTime(String arrangePaymentTime) {
        this.arrangePaymentTime = arrangePaymentTime;
    }

    public void setPaymentMoney(String paymentMoney) {
        this.paymentMoney = paymentMoney;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setPaymentRemarks(String paymentRemarks) {
        this.paymentRemarks = paymentRemarks;
    }
}
