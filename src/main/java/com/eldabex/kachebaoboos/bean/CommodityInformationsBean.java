/*
 * Serializable holder for one commodity row of a quotation, with every field kept as a string, so
 * type codes, prices and the source flag reach callers unparsed. No serialVersionUID is declared,
 * so Java serialization derives one from the class shape and it changes when the fields change.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

/**
 * One commodity (vehicle or goods) of a quotation.
 * "1": main vehicle, "2": trailer, "3": other goods.
 */
public class CommodityInformationsBean implements Serializable {

    /**
     * A string code, not a number; nothing here checks that it is one of the three listed values.
     */
    private String commodityType;
    private String commodityName;
    /**
     * Price text as received; no number format or currency is enforced.
     */
    private String commodityPrice;
    private String commodityConfigure;
    private String commodityRemarks;
    /**
     * "1": bought by the company.
     */
    private String commoditySources;
    private String number;

    /**
     * Getters return the stored references; setters store values without checking.
     */
    public String getCommodityType() {
        return commodityType;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public String getCommodityConfigure() {
        return commodityConfigure;
    }

    public String getCommodityRemarks() {
        return commodityRemarks;
    }

    public String getCommoditySources() {
        return commoditySources;
    }

    public String getNumber() {
        return number;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public void setCommodityConfigure(String commodityConfigure) {
        this.commodityConfigure = commodityConfigure;
    }

    public void setCommodityRemarks(String commodityRemarks) {
        this.commodityRemarks = commodityRemarks;
    }

    public void setCommoditySources(String commoditySources) {
        this.commoditySources = commoditySources;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
