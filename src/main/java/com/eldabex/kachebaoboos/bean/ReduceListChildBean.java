/*
 * Holds one driver's entry: name, phone, a money total and a nested list of per-truck money
 * breakdowns held as TruckResListBean items. Every amount is a string, so any sum or comparison
 * needs parsing first. The class does no validation, defaulting or copying, and the getters hand
 * back the stored list itself, so changes made through it show up in the bean.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * A driver with the money summary of each of the driver's trucks.
 */
public class ReduceListChildBean {

    private String driverName;
    private String driverPhoneNumber;
    /**
     * Driver-level amount, held apart from the trucks' money values; nothing here sums
     * truckResList into it, so it is not recomputed when that list changes.
     */
    private String money;
    /**
     * Null until setTruckResList is called, so callers that iterate it need a null check.
     */
    private ArrayList<TruckResListBean> truckResList;

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public String getMoney() {
        return money;
    }

    public ArrayList<TruckResListBean> getTruckResList() {
        return truckResList;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTruckResList(ArrayList<TruckResListBean> truckResList) {
        this.truckResList = truckResList;
    }

    /**
     * Static nested, so it can be created without a ReduceListChildBean instance. It links a
     * truck, its trailer and a driver by numeric ID and carries that truck's money split into
     * several string amounts.
     */
    public static class TruckResListBean {

        /**
         * The int IDs default to 0 when never set, so a 0 cannot be told apart from a missing
         * value.
         */
        private int truckId;
        private int trailerId;
        private int driverId;
        private String truckNumber;
        private String plateNumber;
        private String frameNumber;
        /**
         * Trailer plate and frame are kept separately from the truck's plateNumber and
         * frameNumber, so both vehicles of one entry can be shown.
         */
        private String trailerPlateNumber;
        private String trailerFrameNumber;
        /**
         * Each money field below is an independent string that no code here derives from the
         * others. For example, money is not checked against realIncomeOrderMoney plus
         * uncollectedOrderMoney.
         */
        private String money;
        private String realIncomeOrderMoney;
        private String uncollectedOrderMoney;
        private String totalDerateMoney;
        private String overdueOrderMoney;
        private String terminationMoney;

        public int getTruckId() {
            return truckId;
        }

        public int getTrailerId() {
            return trailerId;
        }

        public int getDriverId() {
            return driverId;
        }

        public String getTruckNumber() {
            return truckNumber;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getFrameNumber() {
            return frameNumber;
        }

        public String getTrailerPlateNumber() {
            return trailerPlateNumber;
        }

        public String getTrailerFrameNumber() {
            return trailerFrameNumber;
        }

        public String getMoney() {
            return money;
        }

        public String getRealIncomeOrderMoney() {
            return realIncomeOrderMoney;
        }

        public String getUncollectedOrderMoney() {
            return uncollectedOrderMoney;
        }

        public String getTotalDerateMoney() {
            return totalDerateMoney;
        }

        public String getOverdueOrderMoney() {
            return overdueOrderMoney;
        }

        public String getTerminationMoney() {
            return terminationMoney;
        }

        public void setTruckId(int truckId) {
            this.truckId = truckId;
        }

        public void setTrailerId(int trailerId) {
            this.trailerId = trailerId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public void setTruckNumber(String truckNumber) {
            this.truckNumber = truckNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setFrameNumber(String frameNumber) {
            this.frameNumber = frameNumber;
        }

        public void setTrailerPlateNumber(String trailerPlateNumber) {
            this.trailerPlateNumber = trailerPlateNumber;
        }

        public void setTrailerFrameNumber(String trailerFrameNumber) {
            this.trailerFrameNumber = trailerFrameNumber;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
            this.realIncomeOrderMoney = realIncomeOrderMoney;
        }

        public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
            this.uncollectedOrderMoney = uncollectedOrderMoney;
        }

        public void setTotalDerateMoney(String totalDerateMoney) {
            this.totalDerateMoney = totalDerateMoney;
        }

        public void setOverdueOrderMoney(String overdueOrderMoney) {
            this.overdueOrderMoney = overdueOrderMoney;
        }

        public void setTerminationMoney(String terminationMoney) {
            this.terminationMoney = terminationMoney;
        }
    }
}
