/*
 * Carries a quotation's payment plan: a scheme state, deposit lists, payment lists, loan repayment
 * rows, two price totals as text, save and mode options, and a response status of code, message
 * and success. It only stores values: every getter returns its field unchanged and every setter
 * assigns its argument without checks. It implements Serializable, so the whole object, lists
 * included, can be written and restored with Java object serialization.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QuotationPayPlanBean implements Serializable {

    private String paymentSchemeState;
    /**
     * deposits and depositInformations share an element type but are separate fields, and setting
     * one leaves the other as it was, so code reading deposit data must read the field that was
     * actually set.
     */
    private ArrayList<DepositInformationsBean> deposits;
    private ArrayList<PaymentDetailsBean> paymentPlanReqs;
    /**
     * Both totals are kept as text and no arithmetic happens here, so a caller that sums or
     * compares them has to parse them first and handle null or non-numeric values.
     */
    private String actualPriceTotal;
    private String loanPriceTotal;
    /**
     * paymentDetails and paymentPlanReqs also share an element type and are likewise independent
     * of each other.
     */
    private ArrayList<PaymentDetailsBean> paymentDetails;
    private ArrayList<DepositInformationsBean> depositInformations;
    private ArrayList<LoanRepaymentPlanDetailsBean> loanRepaymentPlanDetails;
    private String saveType;
    /**
     * quotationId is a primitive int, so an unset id reads 0 rather than null.
     */
    private int quotationId;
    private String mode;
    private String appointContent;
    private String vehicleCategory;
    private String message;
    private String code;
    /**
     * Java serialization writes every non-transient field here, so each element stored in the
     * lists must itself be serializable, or writing the bean throws NotSerializableException.
     */
    private boolean success;

    public String getActualPriceTotal() {
        return actualPriceTotal;
    }

    public String getAppointContent() {
        return appointContent;
    }

    public ArrayList<DepositInformationsBean> getDepositInformations() {
        return depositInformations;
    }

    public ArrayList<DepositInformationsBean> getDeposits() {
        return deposits;
    }

    public String getLoanPriceTotal() {
        return loanPriceTotal;
    }

    public ArrayList<LoanRepaymentPlanDetailsBean> getLoanRepaymentPlanDetails() {
        return loanRepaymentPlanDetails;
    }

    public String getMode() {
        return mode;
    }

    public ArrayList<PaymentDetailsBean> getPaymentDetails() {
        return paymentDetails;
    }

    public ArrayList<PaymentDetailsBean> getPaymentPlanReqs() {
        return paymentPlanReqs;
    }

    public String getPaymentSchemeState() {
        return paymentSchemeState;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public String getSaveType() {
        return saveType;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setActualPriceTotal(String actualPriceTotal) {
        this.actualPriceTotal = actualPriceTotal;
    }

    public void setAppointContent(String appointContent) {
        this.appointContent = appointContent;
    }

    public void setDepositInformations(ArrayList<DepositInformationsBean> depositInformations) {
        this.depositInformations = depositInformations;
    }

    public void setDeposits(ArrayList<DepositInformationsBean> deposits) {
        this.deposits = deposits;
    }

    public void setLoanPriceTotal(String loanPriceTotal) {
        this.loanPriceTotal = loanPriceTotal;
    }

    public void setLoanRepaymentPlanDetails(ArrayList<LoanRepaymentPlanDetailsBean> loanRepaymentPlanDetails) {
        this.loanRepaymentPlanDetails = loanRepaymentPlanDetails;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPaymentDetails(ArrayList<PaymentDetailsBean> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPaymentPlanReqs(ArrayList<PaymentDetailsBean> paymentPlanReqs) {
        this.paymentPlanReqs = paymentPlanReqs;
    }

    public void setPaymentSchemeState(String paymentSchemeState) {
        this.paymentSchemeState = paymentSchemeState;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public void setSaveType(String saveType) {
        this.saveType = saveType;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
