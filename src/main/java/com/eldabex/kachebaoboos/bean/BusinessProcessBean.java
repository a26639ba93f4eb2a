/*
 * Holds one page of business-processing rows. The outer bean keeps a single list, and each
 * BusinessDetailBean row is a set of plain values with one getter and one setter per field. No
 * method computes, validates or copies anything: getters hand back the stored references and
 * setters replace them. Nothing requires calls in any order, and every field stays null or zero
 * until its setter runs.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Adds only the list field to what BaseBean supplies. With no declared constructor, the implicit
 * one leaves the list null.
 */
public class BusinessProcessBean extends BaseBean{

    private ArrayList<BusinessDetailBean> businessProcessingPageListDatas;

    public ArrayList<BusinessDetailBean> getBusinessProcessingPageListDatas() {
        // Returns the stored list itself, so a caller who adds or removes rows changes this bean's
        // contents. The result may be null rather than empty.
        return businessProcessingPageListDatas;
    }

    public void setBusinessProcessingPageListDatas(ArrayList<BusinessDetailBean> businessProcessingPageListDatas) {
        this.businessProcessingPageListDatas = businessProcessingPageListDatas;
    }

    /**
     * Static, so rows are created without an outer instance and keep no reference back to the list
     * that holds them.
     */
    public static class BusinessDetailBean {

        private String businessName;
        /**
         * The int fields businessOrderId, id, truckId and driverId read 0 until set, so a stored 0
         * cannot be told apart from a value that was never supplied.
         */
        private int businessOrderId;
        private String businessState;
        private String driverName;
        /**
         * endDate, createTime and endDateSate are raw strings. Nothing here parses or checks their
         * format, so ordering or comparing them is up to the caller.
         */
        private String endDate;
        private int id;
        private String plateNumber;
        private String initiatorName;
        private String plateNumberGua;
        private String payState;
        private int truckId;
        private int driverId;
        private String createTime;
        private String endDateSate;
        private String vehicleCategory;

        public String getBusinessName() {
            return businessName;
        }

        public int getBusinessOrderId() {
            return businessOrderId;
        }

        public String getBusinessState() {
            return businessState;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getId() {
            return id;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getInitiatorName() {
            return initiatorName;
        }

        public String getPlateNumberGua() {
            return plateNumberGua;
        }

        public String getPayState() {
            return payState;
        }

        public int getTruckId() {
            return truckId;
        }

        public int getDriverId() {
            return driverId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndDateSate() {
            return endDateSate;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setBusinessOrderId(int businessOrderId) {
            this.businessOrderId = businessOrderId;
        }

        public void setBusinessState(String businessState) {
            this.businessState = businessState;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setInitiatorName(String initiatorName) {
            this.initiatorName = initiatorName;
        }

        public void setPlateNumberGua(String plateNumberGua) {
            this.plateNumberGua = plateNumberGua;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public void setTruckId(int truckId) {
            this.truckId = truckId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndDateSate(String endDateSate) {
            this.endDateSate = endDateSate;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }
    }

}
