/*
 * Wraps a list of InsuranceBean entries with a text cost and an int type.
 */
package com.eldabex.kachebaoboos.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceParentBean {
    @Expose
    @SerializedName(alternate = "insuranceInformations", value = "insuranceInformationReqs")
    private List<InsuranceBean> insuranceInformation;

    private String cost;
    private int type;


    public List<InsuranceBean> getInsuranceInformation() {
        return insuranceInformation;
    }

    public void setInsuranceInformation(List<InsuranceBean> insuranceInformation) {
        this.insuranceInformation = insuranceInformation;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
