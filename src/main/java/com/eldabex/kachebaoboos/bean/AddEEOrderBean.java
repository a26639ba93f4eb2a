/*
 * Describes one order entry: ids, amounts as text, a list of fee detail rows that reuses a type
 * nested in AddQuotationBean, a payment date, a type, a vehicle category and remarks. Every member
 * is a plain getter or setter, so no parsing or validation is done here.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class AddEEOrderBean {

    /**
     * businessId : 111
     * feeAmount : 12313
     * feeDetailes : []
     * id : 12
     * isOneMoney : 1
     * nameId : 3333
     * nameOther :
     * noDeductibleAmount : 1212123
     * opportunityId : 1
     * paymentDate : 2018-09-30
     * realAmount : 1321231
     * remarks :
     * truckId : 52
     * type : 成功
     * vehicleCategory : 黄牌车
     */

    private int businessId;
    /**
     * This amount, noDeductibleAmount and realAmount are strings; the sample shows whole numbers,
     * but nothing here enforces that.
     */
    private String feeAmount;
    /**
     * Rows use AddQuotationBean's nested InsuranceDetailsBean type; the list is null until set,
     * and the getter returns that same list.
     */
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetailes;
    private int id;
    /**
     * A string flag whose sample value is 1, so it is compared as text, not read as a boolean.
     */
    private String isOneMoney;
    /**
     * Not in the sample, and stored apart from nameId and nameOther.
     */
    private String name;
    /**
     * Kept as a string even though the sample value is numeric.
     */
    private String nameId;
    private String nameOther;
    private String noDeductibleAmount;
    private int opportunityId;
    /**
     * Date text in year-month-day form as in the sample; it is not parsed here.
     */
    private String paymentDate;
    private String realAmount;
    private String remarks;
    /**
     * Like businessId, id and opportunityId, this int reads 0 until set.
     */
    private int truckId;
    private String type;
    private String vehicleCategory;

    public int getBusinessId() {
        return businessId;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getFeeDetailes() {
        return feeDetailes;
    }

    public int getId() {
        return id;
    }

    public String getIsOneMoney() {
        return isOneMoney;
    }

    public String getName() {
        return name;
    }

    public String getNameId() {
        return nameId;
    }

    public String getNameOther() {
        return nameOther;
    }

    public String getNoDeductibleAmount() {
        return noDeductibleAmount;
    }

    public int getOpportunityId() {
        return opportunityId;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getTruckId() {
        return truckId;
    }

    public String getType() {
        return type;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public void setFeeDetailes(ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetailes) {
        this.feeDetailes = feeDetailes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOneMoney(String isOneMoney) {
        this.isOneMoney = isOneMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public void setNameOther(String nameOther) {
        this.nameOther = nameOther;
    }

    public void setNoDeductibleAmount(String noDeductibleAmount) {
        this.noDeductibleAmount = noDeductibleAmount;
    }

    public void setOpportunityId(int opportunityId) {
        this.opportunityId = opportunityId;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }
}
