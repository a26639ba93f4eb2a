/*
 * Models one page of fee records. It holds the status fields code, message and success, the paging
 * fields pageNum, pageSize, pages and total, and a list of ListBean rows. ListBean declares the
 * same eighteen fields as the record part of TruckFeeDetailBean, but the two share no type, so a
 * field added to one is not carried into the other. All values are stored and returned as given;
 * no paging math or validation happens here.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class TruckFeeListBean {

    /**
     * list : [{"amount":"111","beginTime":"2019-08-14","checkState":7,"driverId":1,"endTime":"2019-08-14","feeState":3,"id":30,"name":"法拉利","nameId":1,"nameOther":"","periods":1,"realAmount":"111","remark":"2121","repaymentFrequency":1,"salesmanId":1,"truckId":127,"vehicleCategory":"福田汽车"}]
     * pageNum : 1
     * pageSize : 10
     * pages : 1
     * total : 1
     */

    private String code;
    /**
     * code, message and success have no keys in the sample above; they stay null, null and false
     * until set.
     */
    private String message;
    private boolean success;
    /**
     * The paging values are held as received; pages is not computed here. In the sample, total 1
     * with pageSize 10 goes with pages 1, which matches rounding 1/10 up.
     */
    private int pageNum;
    private int pageSize;
    private int pages;
    /**
     * total is independent of list.size(); nothing here keeps the two in step.
     */
    private int total;
    /**
     * Null until set; setList and getList pass the same list object through without copying.
     */
    private ArrayList<ListBean> list;

    public String getCode() {
        return code;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One fee record in the page. checkState and feeState are bare ints with no meaning attached
     * here, and amount and realAmount are text that must be parsed before arithmetic.
     */
    public static class ListBean {
        /**
         * amount : 111
         * beginTime : 2019-08-14
         * checkState : 7
         * driverId : 1
         * endTime : 2019-08-14
         * feeState : 3
         * id : 30
         * name : 法拉利
         * nameId : 1
         * nameOther :
         * periods : 1
         * realAmount : 111
         * remark : 2121
         * repaymentFrequency : 1
         * salesmanId : 1
         * truckId : 127
         * vehicleCategory : 福田汽车
         */

        private String amount;
        /**
         * beginTime and endTime are text dates; in the sample both are the same day, and no
         * ordering between them is enforced.
         */
        private String beginTime;
        private int checkState;
        private int driverId;
        private String endTime;
        private int feeState;
        private int id;
        private String name;
        private int nameId;
        /**
         * nameOther can arrive as an empty string, as in the sample, so a missing-value check has
         * to cover both empty and null.
         */
        private String nameOther;
        private int periods;
        private String realAmount;
        private String remark;
        private int repaymentFrequency;
        private int salesmanId;
        /**
         * salesmanName has no key in the sample, so it stays null unless it is supplied.
         */
        private String salesmanName;
        private int truckId;
        private String vehicleCategory;

        public String getAmount() {
            return amount;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public int getCheckState() {
            return checkState;
        }

        public int getDriverId() {
            return driverId;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFeeState() {
            return feeState;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNameId() {
            return nameId;
        }

        public String getNameOther() {
            return nameOther;
        }

        public int getPeriods() {
            return periods;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getRemark() {
            return remark;
        }

        public int getRepaymentFrequency() {
            return repaymentFrequency;
        }

        public int getSalesmanId() {
            return salesmanId;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public int getTruckId() {
            return truckId;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        /**
         * Setters take any value without checks; ints read 0 and Strings null when never set.
         */
        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setCheckState(int checkState) {
            this.checkState = checkState;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFeeState(int feeState) {
            this.feeState = feeState;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameId(int nameId) {
            this.nameId = nameId;
        }

        public void setNameOther(String nameOther) {
            this.nameOther = nameOther;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRepaymentFrequency(int repaymentFrequency) {
            this.repaymentFrequency = repaymentFrequency;
        }

        public void setSalesmanId(int salesmanId) {
            this.salesmanId = salesmanId;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public void setTruckId(int truckId) {
            this.truckId = truckId;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }
    }
}
