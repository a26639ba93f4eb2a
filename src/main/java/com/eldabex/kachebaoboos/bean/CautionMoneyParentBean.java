/*
 * Holds a repayment setup: a total, a staging state, remarks, a time and a quotation id, plus two
 * lists whose JSON names differ on read and write.
 */
package com.eldabex.kachebaoboos.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CautionMoneyParentBean {
    /**
     * costTotal has no initializer, so it is null until set or read from JSON.
     */
    private String costTotal;
    private int stagingState;
    private String remarks;
    private String time;

    /**
     * Gson reads "orderBailRepaymentPlanReqs" or "orderBailRepaymentPlans" into this field and
     * always writes the first name.
     */
    @SerializedName(value = "orderBailRepaymentPlanReqs", alternate = {"orderBailRepaymentPlans"})
    private List<CautionMoneyBean> orderBailRepaymentPlans;
    /**
     * The Java field is plan, but it reads from "planReqs" or "plans" and writes "planReqs", so
     * renaming the field does not change the JSON key.
     */
    @SerializedName(value = "planReqs", alternate = {"plans"})
    private List<RepaymentPlanBean> plan;
    private int quotationId;

    public String getCostTotal() {
        return costTotal;
    }

    public List<CautionMoneyBean> getOrderBailRepaymentPlans() {
        return orderBailRepaymentPlans;
    }

    public List<RepaymentPlanBean> getPlan() {
        return plan;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStagingState() {
        return stagingState;
    }

    public String getTime() {
        return time;
    }

    public void setCostTotal(String costTotal) {
        this.costTotal = costTotal;
    }

    public void setOrderBailRepaymentPlans(List<CautionMoneyBean> orderBailRepaymentPlans) {
        this.orderBailRepaymentPlans = orderBailRepaymentPlans;
    }

    public void setPlan(List<RepaymentPlanBean> plan) {
        this.plan = plan;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStagingState(int stagingState) {
        this.stagingState = stagingState;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
