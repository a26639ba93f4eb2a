/*
 * Holds a page of collection rows with a total count, on top of whatever BaseBean supplies. Each
 * CollectionChildBean row ties a driver, a truck and a trailer, by id and text fields, to money
 * amounts and an overdue count. Every field has a plain getter and setter, and the list getter
 * returns the stored reference.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class HasCollectionBean extends BaseBean {

    /**
     * Null until setPageBases runs; total is a separate int and is never derived from this list's
     * size, so the two can differ.
     */
    private ArrayList<CollectionChildBean> pageBases;
    /**
     * Defaults to 0 when unset.
     */
    private int total;

    public ArrayList<CollectionChildBean> getPageBases() {
        return pageBases;
    }

    public int getTotal() {
        return total;
    }

    public void setPageBases(ArrayList<CollectionChildBean> pageBases) {
        this.pageBases = pageBases;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * One row of the page; ids are ints that read as 0 if absent, while names, numbers and amounts
     * are Strings that read as null.
     */
    public static class CollectionChildBean {

        private int driverId;
        private String driverName;
        private String driverPhoneNumber;
        private String frameNumber;
        private String money;
        /**
         * overdueNumber is a String here, unlike the int of the same name in FinanceDetailBean, so
         * it needs parsing before any numeric comparison.
         */
        private String overdueNumber;
        private String overdueOrderMoney;
        /**
         * plateNumber and frameNumber sit beside separate trailer plate and frame fields and
         * truckNumber; no code here links or syncs any of them.
         */
        private String plateNumber;
        private String trailerFrameNumber;
        /**
         * trailerId and truckId are independent ints; 0 is both the default and an explicit 0, so
         * it cannot signal absence.
         */
        private int trailerId;
        private String trailerPlateNumber;
        private int truckId;
        private String truckNumber;
        private String uncollectedOrderMoney;


        public int getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhoneNumber() {
            return driverPhoneNumber;
        }

        public String getFrameNumber() {
            return frameNumber;
        }

        public String getMoney() {
            return money;
        }

        public String getOverdueNumber() {
            return overdueNumber;
        }

        public String getOverdueOrderMoney() {
            return overdueOrderMoney;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public String getTrailerFrameNumber() {
            return trailerFrameNumber;
        }

        public int getTrailerId() {
            return trailerId;
        }

        public String getTrailerPlateNumber() {
            return trailerPlateNumber;
        }

        public int getTruckId() {
            return truckId;
        }

        public String getTruckNumber() {
            return truckNumber;
        }

        public String getUncollectedOrderMoney() {
            return uncollectedOrderMoney;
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

        public void setFrameNumber(String frameNumber) {
            this.frameNumber = frameNumber;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOverdueNumber(String overdueNumber) {
            this.overdueNumber = overdueNumber;
        }

        public void setOverdueOrderMoney(String overdueOrderMoney) {
            this.overdueOrderMoney = overdueOrderMoney;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public void setTrailerFrameNumber(String trailerFrameNumber) {
            this.trailerFrameNumber = trailerFrameNumber;
        }

        public void setTrailerId(int trailerId) {
            this.trailerId = trailerId;
        }

        public void setTrailerPlateNumber(String trailerPlateNumber) {
            this.trailerPlateNumber = trailerPlateNumber;
        }

        public void setTruckId(int truckId) {
            this.truckId = truckId;
        }

        public void setTruckNumber(String truckNumber) {
            this.truckNumber = truckNumber;
        }

        public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
            this.uncollectedOrderMoney = uncollectedOrderMoney;
        }
    }
}
