/*
 * Holds the details of one business order processing item: its state and dates, two pairs of frame
 * and plate numbers, vehicle category, driver, remark, payment state and initiator. It also holds
 * two lists: fee entries whose DetailBean carries only a name, and approval records whose
 * ApprovalInformationsBean carries a name, remark, numeric status, status name and time. All
 * access goes through plain getters and setters with no validation or derived values. The outer
 * class extends BaseBean, and both nested classes are static.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class OrderBusinessDetailBean extends BaseBean {

    /**
     * id is a primitive int, so it defaults to 0 when no value is set.
     */
    private int id;
    private String isCd;
    private String conductPeopleName;
    private String businessName;
    private String businessState;
    private String endDate;
    private String endDateSate;
    private String createTime;
    /**
     * frameNumber/plateNumber and frameNumberGua/plateNumberGua are two independent pairs, and
     * nothing copies or compares values between them.
     */
    private String frameNumber;
    private String plateNumber;
    private String frameNumberGua;
    private String plateNumberGua;
    private String vehicleCategory;
    private String driverName;
    private String driverPhone;
    private String remark;
    /**
     * payState and businessState are free text with no allowed values defined here.
     */
    private String payState;
    private String initiatorName;
    /**
     * Both lists stay null until their setters run, so callers must check for null before
     * iterating.
     */
    private ArrayList<DetailBean> businessFeeDetailes;
    private ArrayList<ApprovalInformationsBean> businessOrderProcessingApprovalInformations;

    /**
     * Returns the stored list reference, so changes made through it alter this bean's fee entries.
     */
    public ArrayList<DetailBean> getBusinessFeeDetailes() {
        return businessFeeDetailes;
    }

    public String getBusinessName() {
        return businessName;
    }

    public ArrayList<ApprovalInformationsBean> getBusinessOrderProcessingApprovalInformations() {
        return businessOrderProcessingApprovalInformations;
    }

    public String getBusinessState() {
        return businessState;
    }

    public String getConductPeopleName() {
        return conductPeopleName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndDateSate() {
        return endDateSate;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public String getFrameNumberGua() {
        return frameNumberGua;
    }

    public int getId() {
        return id;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public String getIsCd() {
        return isCd;
    }

    public String getPayState() {
        return payState;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPlateNumberGua() {
        return plateNumberGua;
    }

    public String getRemark() {
        return remark;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setBusinessFeeDetailes(ArrayList<DetailBean> businessFeeDetailes) {
        this.businessFeeDetailes = businessFeeDetailes;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are visible
     * through the getter.
     */
    public void setBusinessOrderProcessingApprovalInformations(ArrayList<ApprovalInformationsBean> businessOrderProcessingApprovalInformations) {
        this.businessOrderProcessingApprovalInformations = businessOrderProcessingApprovalInformations;
    }

    public void setBusinessState(String businessState) {
        this.businessState = businessState;
    }

    public void setConductPeopleName(String conductPeopleName) {
        this.conductPeopleName = conductPeopleName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateSate(String endDateSate) {
        this.endDateSate = endDateSate;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setFrameNumberGua(String frameNumberGua) {
        this.frameNumberGua = frameNumberGua;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public void setIsCd(String isCd) {
        this.isCd = isCd;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPlateNumberGua(String plateNumberGua) {
        this.plateNumberGua = plateNumberGua;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    /**
     * One approval record. status and statusName are set independently, so a caller that changes
     * one must also change the other to keep them matching.
     */
    public static class ApprovalInformationsBean{
        private String name;
        private String remark;
        /**
         * status is an int that defaults to 0 when no value is set.
         */
        private int status;
        private String statusName;
        /**
         * time is kept as raw text, with no parsing or ordering check between records.
         */
        private String time;

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTime() {
            return time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * A fee entry carrying only a name. It is a separate class from OrderBusinessBean.DetailBean,
     * which shares its simple name.
     */
    public static class DetailBean{
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
