/*
 * Holds one page of ClientBean rows together with two counts, each stored as given and not worked
 * out from the list.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of customers with the counts shown on the tabs.
 */
public class ClientParentBean {

    /**
     * Null until set; setCustomerPageDates stores the given list itself.
     */
    private ArrayList<ClientBean> customerPageDates;
    /**
     * Both counts default to 0 and may differ from the size of customerPageDates, since nothing
     * ties them together.
     */
    private int totalNum;
    private int intentionTotalNum;

    public ArrayList<ClientBean> getCustomerPageDates() {
        return customerPageDates;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getIntentionTotalNum() {
        return intentionTotalNum;
    }

    public void setCustomerPageDates(ArrayList<ClientBean> customerPageDates) {
        this.customerPageDates = customerPageDates;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setIntentionTotalNum(int intentionTotalNum) {
        this.intentionTotalNum = intentionTotalNum;
    }
}
