package com.eldabex.kachebaoboos.bean;

/**
 * How many collection text messages the company has left.
 */
public class CollectionMessageBean extends BaseBean {

    private String smsNumber;

    public String getSmsNumber() {
        return smsNumber;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }
}
