package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * One payment of a quotation's payment plan: a scheduled payment with its type.
 * "1": down payment, "2": full payment.
 */
public class PaymentDetailsBean extends FundsBean implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
