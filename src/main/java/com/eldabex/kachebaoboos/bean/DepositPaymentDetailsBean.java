/*
 * One payment line: when it is arranged, how much, its name and a remark, all kept as Strings.
 * Implementing Serializable lets it travel inside DepositInformationsBean's lists, and with only
 * String fields it serializes without further work. Times and amounts need parsing before any date
 * or money arithmetic.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

public class DepositPaymentDetailsBean implements Serializable {
    private String arrangePaymentTime;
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
