/*
 * Bundles the details of one quote: a nested customer information object, a creation time as text,
 * three int values and a list of navigation entries. It only stores and returns these values, with
 * no checks and no copying.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class QuoteDetailsBean {

    private NavigationCustomerInformationBean navigationCustomerInformation;
    private String createTime;
    /**
     * The three int fields read 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int quotationId;
    private int customerState;
    private int identification;
    /**
     * Declared as List rather than ArrayList, so any List implementation the caller passes is kept
     * and returned as is, including null.
     */
    private List<NavigationInformationsBean> navigationInformations;

    public NavigationCustomerInformationBean getNavigationCustomerInformation() {
        return navigationCustomerInformation;
    }

    public void setNavigationCustomerInformation(NavigationCustomerInformationBean navigationCustomerInformation) {
        this.navigationCustomerInformation = navigationCustomerInformation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public int getCustomerState() {
        return customerState;
    }

    public void setCustomerState(int customerState) {
        this.customerState = customerState;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public List<NavigationInformationsBean> getNavigationInformations() {
        return navigationInformations;
    }

    public void setNavigationInformations(List<NavigationInformationsBean> navigationInformations) {
        this.navigationInformations = navigationInformations;
    }


}
