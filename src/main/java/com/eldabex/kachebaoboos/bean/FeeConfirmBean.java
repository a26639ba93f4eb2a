/*
 * Holds a page of BusinessDetailBean rows for fee confirmation. The nested row pairs an int id
 * with order name, time, real amount, driver name, an int vehicle category, two plate strings and
 * a string order state, all stored and returned unchanged.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of business orders waiting for fee confirmation.
 */
public class FeeConfirmBean {

    /**
     * Null until set; the setter keeps the given list itself.
     */
    private ArrayList<BusinessDetailBean> businessOrderVehiclePageListDataList;

    public ArrayList<BusinessDetailBean> getBusinessOrderVehiclePageListDataList() {
        return businessOrderVehiclePageListDataList;
    }

    public void setBusinessOrderVehiclePageListDataList(ArrayList<BusinessDetailBean> businessOrderVehiclePageListDataList) {
        this.businessOrderVehiclePageListDataList = businessOrderVehiclePageListDataList;
    }

    /**
     * One order row of the page, not Serializable, with no checks on its fields.
     */
    public static class BusinessDetailBean {

        /**
         * The int id defaults to 0 until set.
         */
        private int id;
        private String name;
        private String createTime;
        /**
         * Real amount kept as text, not parsed.
         */
        private String realAmount;
        private String driverName;
        /**
         * 1 and 4: main vehicle, 2: trailer, 3: both.
         */
        private int vehicleCategory;
        private String plateNumber;
        /**
         * plateNumber and plateNumberGua are separate strings; either may stay null.
         */
        private String plateNumberGua;
        /**
         * "1" to "3": to confirm, cancelled, confirmed.
         */
        private String orderState;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getDriverName() {
            return driverName;
        }

        public int getVehicleCategory() {
            return vehicleCategory;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getPlateNumberGua() {
            return plateNumberGua;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        /**
         * Stores any int without a range check.
         */
        public void setVehicleCategory(int vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setPlateNumberGua(String plateNumberGua) {
            this.plateNumberGua = plateNumberGua;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }
    }
}
