/*
 * Holds one business order: scalar order, driver and vehicle fields, money amounts as strings, a
 * photo list, and five lists for fee lines, business fee lines, the instalment plan, fee orders
 * and approval steps. Two nested Serializable row types, PayDetailBean and HasPayDetailBean, fill
 * the plan and fee-order lists. Every getter returns its field as stored and every setter stores
 * its argument without checks, so lists are shared with the caller, not copied. Java serialization
 * of an instance also needs every list element type to be Serializable.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A business (fee) order with its vehicle, fees, payment plan and approval steps.
 */
public class EQuotationDetailBean extends BaseBean implements Serializable {

    /**
     * orderId is an int, 0 until set; orderNumber is a separate string, and nothing here keeps the
     * two in step.
     */
    private int orderId;
    private String orderNumber;
    /**
     * 3: agent business.
     */
    private int type;
    /**
     * nameAgentId is an int, 0 when unset; name and nameOther are separate strings.
     */
    private int nameAgentId;
    private String name;
    private String nameOther;
    private String remark;
    private String createTime;
    /**
     * truckId and driverId are ints defaulting to 0; the driver's name and phone beside them are
     * held as strings, and nothing here looks them up from driverId.
     */
    private int truckId;
    private int driverId;
    private String driverName;
    private String driverPhoneNumber;
    /**
     * plateNumber and plateNumberGua are separate strings; either stays null until set.
     */
    private String plateNumber;
    private String plateNumberGua;
    private String frameNumber;
    private String truckNumber;
    /**
     * Held as a string here, while FeeConfirmBean.BusinessDetailBean holds vehicleCategory as an
     * int.
     */
    private String vehicleCategory;
    private String generationType;
    /**
     * quotationState is an int, while orderState below is a string code.
     */
    private int quotationState;
    /**
     * "1" to "5": pending, awaiting approval, cancelled, rejected, confirmed.
     */
    private String orderState;
    /**
     * payState and the is-flags below are strings, not booleans, so their values are whatever text
     * was set.
     */
    private String payState;
    private String isDelete;
    private String isOneMoney;
    private String isDeductible;
    private String isProcessing;
    /**
     * confirmOsName and confirmDate are plain strings; the date is not parsed.
     */
    private String confirmOsName;
    private String confirmDate;
    /**
     * amount, realAmount, preferentialAmount, noDeductibleAmount and uncollectedOrderMoney are all
     * text; nothing here computes one from another.
     */
    private String amount;
    private String realAmount;
    private String preferentialAmount;
    private String noDeductibleAmount;
    private String uncollectedOrderMoney;
    /**
     * An int count, 0 until set; it is not counted from the lists.
     */
    private int deadlineOrderCount;
    private String deleteRemarks;
    /**
     * Photo strings, null until set.
     */
    private ArrayList<String> photos;
    /**
     * feeDetailes and businessFeeDetailes share the AddQuotationBean.InsuranceDetailsBean row type
     * but are separate lists.
     */
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetailes;
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> businessFeeDetailes;
    /**
     * Instalment rows of the plan, one PayDetailBean each.
     */
    private ArrayList<PayDetailBean> payDetailes;
    /**
     * Fee orders as HasPayDetailBean rows, each with its own uncollected amount next to the
     * order-level uncollectedOrderMoney.
     */
    private ArrayList<HasPayDetailBean> businessOrderFeeOrderInformations;
    /**
     * Approval steps as QuotationApprovalBean rows, in the order the list was set.
     */
    private ArrayList<QuotationApprovalBean> orderApprovalInformation;

    /**
     * Getters from here on return fields unchanged; list getters hand out the stored list, so
     * changes made through them alter this object.
     */
    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getType() {
        return type;
    }

    public int getNameAgentId() {
        return nameAgentId;
    }

    public String getName() {
        return name;
    }

    public String getNameOther() {
        return nameOther;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getTruckId() {
        return truckId;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPlateNumberGua() {
        return plateNumberGua;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public String getGenerationType() {
        return generationType;
    }

    public int getQuotationState() {
        return quotationState;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getPayState() {
        return payState;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsOneMoney() {
        return isOneMoney;
    }

    public String getIsDeductible() {
        return isDeductible;
    }

    public String getIsProcessing() {
        return isProcessing;
    }

    public String getConfirmOsName() {
        return confirmOsName;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }

    public String getNoDeductibleAmount() {
        return noDeductibleAmount;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public int getDeadlineOrderCount() {
        return deadlineOrderCount;
    }

    public String getDeleteRemarks() {
        return deleteRemarks;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getFeeDetailes() {
        return feeDetailes;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getBusinessFeeDetailes() {
        return businessFeeDetailes;
    }

    public ArrayList<PayDetailBean> getPayDetailes() {
        return payDetailes;
    }

    public ArrayList<HasPayDetailBean> getBusinessOrderFeeOrderInformations() {
        return businessOrderFeeOrderInformations;
    }

    public ArrayList<QuotationApprovalBean> getOrderApprovalInformation() {
        return orderApprovalInformation;
    }

    /**
     * Setters from here on store their argument without checks; null and negative ids are
     * accepted.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNameAgentId(int nameAgentId) {
        this.nameAgentId = nameAgentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameOther(String nameOther) {
        this.nameOther = nameOther;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPlateNumberGua(String plateNumberGua) {
        this.plateNumberGua = plateNumberGua;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public void setGenerationType(String generationType) {
        this.generationType = generationType;
    }

    /**
     * Any int is accepted; no range is enforced.
     */
    public void setQuotationState(int quotationState) {
        this.quotationState = quotationState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsOneMoney(String isOneMoney) {
        this.isOneMoney = isOneMoney;
    }

    public void setIsDeductible(String isDeductible) {
        this.isDeductible = isDeductible;
    }

    public void setIsProcessing(String isProcessing) {
        this.isProcessing = isProcessing;
    }

    public void setConfirmOsName(String confirmOsName) {
        this.confirmOsName = confirmOsName;
    }

    public void setConfirmDate(String confirmDate) {
        this.confirmDate = confirmDate;
    }

    /**
     * Any text is accepted; no number format is enforced on amounts.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setPreferentialAmount(String preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public void setNoDeductibleAmount(String noDeductibleAmount) {
        this.noDeductibleAmount = noDeductibleAmount;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    public void setDeadlineOrderCount(int deadlineOrderCount) {
        this.deadlineOrderCount = deadlineOrderCount;
    }

    public void setDeleteRemarks(String deleteRemarks) {
        this.deleteRemarks = deleteRemarks;
    }

    /**
     * Stores the caller's list itself, so later edits to it show in this object.
     */
    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public void setFeeDetailes(ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetailes) {
        this.feeDetailes = feeDetailes;
    }

    public void setBusinessFeeDetailes(ArrayList<AddQuotationBean.InsuranceDetailsBean> businessFeeDetailes) {
        this.businessFeeDetailes = businessFeeDetailes;
    }

    public void setPayDetailes(ArrayList<PayDetailBean> payDetailes) {
        this.payDetailes = payDetailes;
    }

    public void setBusinessOrderFeeOrderInformations(ArrayList<HasPayDetailBean> businessOrderFeeOrderInformations) {
        this.businessOrderFeeOrderInformations = businessOrderFeeOrderInformations;
    }

    public void setOrderApprovalInformation(ArrayList<QuotationApprovalBean> orderApprovalInformation) {
        this.orderApprovalInformation = orderApprovalInformation;
    }

    /**
     * One instalment of the payment plan.
     */
    public static class PayDetailBean implements Serializable {

        /**
         * number, money and time are all strings, so the instalment index is text here while
         * CostBean keeps it as an int.
         */
        private String number;
        private String money;
        private String time;

        public String getNumber() {
            return number;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        /**
         * Setters store values as given; nothing checks that number is numeric.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * One fee order made from a confirmed business order.
     */
    public static class HasPayDetailBean implements Serializable {

        /**
         * money and deadline are text; uncollectedOrderMoney is kept per row, separately from the
         * order-level field of the same name.
         */
        private String money;
        private String deadline;
        private String uncollectedOrderMoney;

        public String getMoney() {
            return money;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getUncollectedOrderMoney() {
            return uncollectedOrderMoney;
        }

        /**
         * Setters accept null and any text.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
            this.uncollectedOrderMoney = uncollectedOrderMoney;
        }
    }
}
