/*
 * Carries a loan quotation's figures (down payment, interest, service charge, cost total and loan
 * amount) along with remarks, a quotationId, a list of other expenses as NamePriceBean and a
 * repayment plan as RepaymentPlanBean. The two lists carry Gson names so the same class reads one
 * set of JSON keys and writes another. Money figures are Strings, and nothing here checks that
 * costTotal matches its parts.
 */
package com.eldabex.kachebaoboos.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsLoanBean {

    private String downPayments;
    private String remarks;
    private String interest;
    private String serviceCharge;
    private String costTotal;
    private String loanAmount;
    private int quotationId;
    /**
     * Written to JSON as "otherExpensesReqs" and read from either "otherExpensesReqs" or
     * "otherExpenses".
     */
    @SerializedName(alternate = "otherExpenses", value = "otherExpensesReqs")
    private List<NamePriceBean> otherExpenses;
    /**
     * Written as "planReqs" and read from "planReqs" or "plans". The field name "plan" itself is
     * neither, so JSON keyed "plan" leaves this list null.
     */
    @SerializedName(alternate = "plans", value = "planReqs")
    private List<RepaymentPlanBean> plan;

    public String getCostTotal() {
        return costTotal;
    }

    public String getDownPayments() {
        return downPayments;
    }

    public String getInterest() {
        return interest;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public List<NamePriceBean> getOtherExpenses() {
        return otherExpenses;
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

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setCostTotal(String costTotal) {
        this.costTotal = costTotal;
    }

    public void setDownPayments(String downPayments) {
        this.downPayments = downPayments;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setOtherExpenses(List<NamePriceBean> otherExpenses) {
        this.otherExpenses = otherExpenses;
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

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
