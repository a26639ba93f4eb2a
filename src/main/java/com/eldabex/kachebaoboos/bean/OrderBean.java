/*
 * Gathers one order's summary fields with three nested parts: a BuyCarCaseBean for commodity
 * details, a ClientBean for customer details and a list of NamePriceBean payment entries. Every
 * field is reached through a plain getter and setter with no checking or derivation. Unlike most
 * beans here, this one does not extend BaseBean. Cost and time values are text, and orderStatus is
 * the only numeric field.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class OrderBean {

    /**
     * createTime and paymentTime are raw strings, and nothing checks their format or their order
     * relative to each other.
     */
    private String createTime;
    private BuyCarCaseBean carsOrderCommodityInformation;
    private String customerName;
    private String name;
    /**
     * orderCost is text, so callers that total or compare costs must parse it themselves.
     */
    private String orderCost;
    private String orderName;
    private String orderNumber;//合同编号
    /**
     * orderStatus is a primitive int that defaults to 0, and no status values are defined in this
     * class.
     */
    private int orderStatus;
    /**
     * overdueStatus is a String rather than an int, so it has to be compared by string equality
     * and not numerically like orderStatus.
     */
    private String overdueStatus;
    private String paymentTime;
    private String trailerName;
    private ClientBean carsOrderCustomerInformation;
    /**
     * Declared as the List interface rather than ArrayList, so the setter accepts any List
     * implementation. It is null until set.
     */
    private List<NamePriceBean> carsOrderPaymentInformations;

    public String getCreateTime() {
        return createTime;
    }

    public BuyCarCaseBean getCarsOrderCommodityInformation() {
        return carsOrderCommodityInformation;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getName() {
        return name;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOverdueStatus() {
        return overdueStatus;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getTrailerName() {
        return trailerName;
    }

    public ClientBean getCarsOrderCustomerInformation() {
        return carsOrderCustomerInformation;
    }

    /**
     * Returns the same list reference the setter stored, so changes made through the result alter
     * this order.
     */
    public List<NamePriceBean> getCarsOrderPaymentInformations() {
        return carsOrderPaymentInformations;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCarsOrderCommodityInformation(BuyCarCaseBean carsOrderCommodityInformation) {
        this.carsOrderCommodityInformation = carsOrderCommodityInformation;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOverdueStatus(String overdueStatus) {
        this.overdueStatus = overdueStatus;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setTrailerName(String trailerName) {
        this.trailerName = trailerName;
    }

    public void setCarsOrderCustomerInformation(ClientBean carsOrderCustomerInformation) {
        this.carsOrderCustomerInformation = carsOrderCustomerInformation;
    }

    public void setCarsOrderPaymentInformations(List<NamePriceBean> carsOrderPaymentInformations) {
        this.carsOrderPaymentInformations = carsOrderPaymentInformations;
    }

}
