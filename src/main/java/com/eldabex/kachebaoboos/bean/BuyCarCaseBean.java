/*
 * Carries a car-purchase case as a Gson-mapped object: totals and settings as simple fields, plus
 * three item lists whose JSON names differ between reading and writing. Gson fills each list from
 * either a request-style or a response-style key and always writes the request-style key, so one
 * bean can be loaded from a response and sent back as a request. Methods only get and set fields,
 * and nothing recomputes a total from the lists.
 */
package com.eldabex.kachebaoboos.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyCarCaseBean {
    /**
     * Money values are strings starting at "0", so a fresh bean, or JSON that omits them, reports
     * "0" rather than null. Only the setters change them.
     */
    private String totalSum = "0";
    private String payTotalSum = "0";
    @Expose
    @SerializedName(value = "insuranceDetailsReqs", alternate = "insuranceDetails")
    private List<InsuranceParentBean> insuranceDetail;
    private int customerId;
    private String name;
    @Expose
    @SerializedName(value = "serviceMatterReqs", alternate = "serviceMatters")
    private List<NamePriceBean> serviceMatter;
    /**
     * Takes any of three incoming keys, so lists from "commodityInformations" or
     * "carsOrderPayments" land in the same field. Output always uses "commodityInformationReqs".
     */
    @Expose
    @SerializedName(value = "commodityInformationReqs", alternate = {"commodityInformations", "carsOrderPayments"})
    private List<NamePriceBean> commodityInformation;
    private int quotationId;
    /**
     * Gson builds this class through its implicit no-argument constructor, so these non-zero
     * defaults, like packState's, remain when the JSON lacks the key.
     */
    private int vehicleCategory = 1;
    private int mode = 1;
    private String remarks;
    private String packCost = "0", commodityTotalSum = "0", insuranceTotalSum = "0",
            serviceTotalSum = "0";
    private int packState = 2;
    private String servicePriceTotal = "0";

    public List<NamePriceBean> getServiceMatter() {
        // Returns the live list, which is null when never set or absent from the JSON.
        return serviceMatter;
    }

    public List<InsuranceParentBean> getInsuranceDetail() {
        return insuranceDetail;
    }

    public String getCommodityTotalSum() {
        return commodityTotalSum;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getInsuranceTotalSum() {
        return insuranceTotalSum;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getPackCost() {
        return packCost;
    }

    public int getPackState() {
        return packState;
    }

    public String getPayTotalSum() {
        return payTotalSum;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getServicePriceTotal() {
        return servicePriceTotal;
    }

    public String getServiceTotalSum() {
        return serviceTotalSum;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public int getVehicleCategory() {
        return vehicleCategory;
    }

    public List<NamePriceBean> getCommodityInformation() {
        return commodityInformation;
    }

    public void setCommodityTotalSum(String commodityTotalSum) {
        this.commodityTotalSum = commodityTotalSum;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setInsuranceDetail(List<InsuranceParentBean> insuranceDetail) {
        this.insuranceDetail = insuranceDetail;
    }

    public void setInsuranceTotalSum(String insuranceTotalSum) {
        this.insuranceTotalSum = insuranceTotalSum;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackCost(String packCost) {
        this.packCost = packCost;
    }

    public void setPackState(int packState) {
        this.packState = packState;
    }

    public void setPayTotalSum(String payTotalSum) {
        this.payTotalSum = payTotalSum;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setServicePriceTotal(String servicePriceTotal) {
        this.servicePriceTotal = servicePriceTotal;
    }

    public void setServiceTotalSum(String serviceTotalSum) {
        this.serviceTotalSum = serviceTotalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public void setVehicleCategory(int vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public void setServiceMatter(List<NamePriceBean> serviceMatter) {
        this.serviceMatter = serviceMatter;
    }

    public void setCommodityInformation(List<NamePriceBean> commodityInformation) {
        this.commodityInformation = commodityInformation;
    }
}
