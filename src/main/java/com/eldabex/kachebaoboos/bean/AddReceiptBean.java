/*
 * Holds one receipt record together with a response status (message, success and code). The
 * receipt fields are bank, dates, serial number, payment form and status kept as strings, plus
 * image URLs and a list of income entries. It is a mutable holder whose getter and setter pairs
 * store and return references unchanged. Unlike AddQuotationBean it does not implement
 * Serializable, so Java serialization rejects it.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class AddReceiptBean {

    private String createTime;
    /**
     * id and bankId default to 0 and success defaults to false when never set, so a zero or false
     * value cannot be told apart from an absent one.
     */
    private int id;
    private String operationId;
    private String operationName;
    private String updateTime;
    private String paymentName;
    private String message;
    private boolean success;
    private int bankId;
    private String code;
    private String incomeBank;
    private String receivedDate;
    private String serialNumber;
    private String specificTypePayment;
    private String payStatus;
    /**
     * Both lists stay null until set, and getImageUrl and getIncomeList return the stored list
     * itself, so edits made through the result change this bean.
     */
    private ArrayList<String> imageUrl;
    private ArrayList<ReceiptIncomeBean> incomeList;

    private String payForm;
    private String remark;
    private String incomeStatus;
    private String accountAmount;
    private String paymentDate;
    /**
     * submittingType and availableMoney are plain text like the other amounts and dates; nothing
     * in this class parses or validates them.
     */
    private String submittingType;
    private String availableMoney;

    public String getSubmittingType() {
        return submittingType;
    }

    public void setSubmittingType(String submittingType) {
        this.submittingType = submittingType;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public void setAvailableMoney(String availableMoney) {
        this.availableMoney = availableMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getOperationName() {
        return operationName;
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The is prefix follows the JavaBeans convention for boolean fields, so property-based tools
     * see this as a property named success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIncomeBank() {
        return incomeBank;
    }

    public void setIncomeBank(String incomeBank) {
        this.incomeBank = incomeBank;
    }

    public String getReceivedDate() {
        return receivedDate;
    }

    public void setReceivedDate(String receivedDate) {
        this.receivedDate = receivedDate;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSpecificTypePayment() {
        return specificTypePayment;
    }

    public void setSpecificTypePayment(String specificTypePayment) {
        this.specificTypePayment = specificTypePayment;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ArrayList<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<ReceiptIncomeBean> getIncomeList() {
        return incomeList;
    }

    /**
     * Replaces the stored reference without copying; passing null makes getIncomeList return null
     * again.
     */
    public void setIncomeList(ArrayList<ReceiptIncomeBean> incomeList) {
        this.incomeList = incomeList;
    }

    public String getPayForm() {
        return payForm;
    }

    public void setPayForm(String payForm) {
        this.payForm = payForm;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIncomeStatus() {
        return incomeStatus;
    }

    public void setIncomeStatus(String incomeStatus) {
        this.incomeStatus = incomeStatus;
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

}
