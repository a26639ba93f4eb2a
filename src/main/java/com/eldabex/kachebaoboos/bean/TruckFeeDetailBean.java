/*
 * Holds one fee record for a truck together with the status fields code, message and success, so a
 * single object serves as both the response envelope and the record. Scalar fields give amounts,
 * begin and end times, state codes, and driver, salesman and truck ids. processBases holds
 * QuotationApprovalBean entries, and the two lists hold AddQuotationBean.InsuranceDetailsBean
 * items. The nested FeeDetaileBean repeats the line-item keys from the sample JSON as a separate
 * Serializable type. Every accessor is a plain get or set with no parsing or checks.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TruckFeeDetailBean {

    /**
     * amount : 1111
     * beginTime : 2018-08-09
     * checkState : 7
     * driverId : 1
     * endTime : 2019-08-08
     * feeState : 1
     * id : 30
     * name : 安盛天平财产保险股份有限公司[公司]
     * nameId : 25
     * nameOther :
     * periods : 1
     * realAmount : 1111
     * remark :
     * repaymentFrequency : 1
     * salesmanId : 1
     * truckId : 126
     * vehicleCategory : 轻型卡车
     */

    private String amount;
    /**
     * beginTime and endTime are kept as text in the sample's year-month-day form; no date parsing
     * or ordering check happens here.
     */
    private String beginTime;
    /**
     * checkState and feeState are bare int codes with no constants or checks in this class, so any
     * int is accepted and unset reads as 0.
     */
    private int checkState;
    private int driverId;
    private String endTime;
    private int feeState;
    private int id;
    private String name;
    private int nameId;
    private String nameOther;
    /**
     * periods and repaymentFrequency are ints that read 0 until set; nothing relates them to
     * beginTime and endTime.
     */
    private int periods;
    private String realAmount;
    private String remark;
    private int repaymentFrequency;
    private int salesmanId;
    /**
     * salesmanName has no key in the sample above, so it stays null unless the data carries it or
     * setSalesmanName is called.
     */
    private String salesmanName;
    private int truckId;
    private String vehicleCategory;
    /**
     * code, message and success sit alongside the record fields instead of in a wrapper; success
     * reads false until set.
     */
    private String message;
    private String code;
    private boolean success;
    /**
     * chargeAmount : null
     * feeDetaile : [{"deductibles":"1000(或 1.5%,取两项之中最小值)","insuredAmount":"60","nameType":2,"name":"机动车损失险","isNumber":"否","isAmount":"否","amount":4355,"isDeductibles":"否","number":"60"},{"deductibles":"30000(或 1.5%,取两项之中最小值)","insuredAmount":"500","nameType":2,"name":"第三者责任险","isNumber":"否","isAmount":"否","amount":"","isDeductibles":"否","number":"500"},{"deductibles":"300(或 1.5%,取两项之中最小值)","insuredAmount":"500","nameType":2,"name":"含盗抢险","isNumber":"否","isAmount":"否","amount":111,"isDeductibles":"否","number":"500"}]
     * noDeductibleAmount : 4355
     */

    private String chargeAmount;
    /**
     * chargeAmount is a String and can be null, as the sample shows. noDeductibleAmount is text
     * too (4355 in the sample) and needs parsing before use.
     */
    private String noDeductibleAmount;
    private ArrayList<QuotationApprovalBean> processBases;
    /**
     * isOneMoney is kept as text, not a boolean, so its value must be compared as a string.
     */
    private String isOneMoney;
    /**
     * feeDetaileBase and feeDetaile share the element type AddQuotationBean.InsuranceDetailsBean,
     * not the nested FeeDetaileBean; both are null until set and are stored by reference.
     */
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetaileBase;
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetaile;

    public String getAmount() {
        return amount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getChargeAmount() {
        return chargeAmount;
    }

    public int getCheckState() {
        return checkState;
    }

    public String getCode() {
        return code;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's state.
     */
    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getFeeDetaile() {
        return feeDetaile;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getFeeDetaileBase() {
        return feeDetaileBase;
    }

    public int getFeeState() {
        return feeState;
    }

    public int getId() {
        return id;
    }

    public String getIsOneMoney() {
        return isOneMoney;
    }

    public String getMessage() {
        return message;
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

    public String getNoDeductibleAmount() {
        return noDeductibleAmount;
    }

    public int getPeriods() {
        return periods;
    }

    public ArrayList<QuotationApprovalBean> getProcessBases() {
        return processBases;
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

    public boolean isSuccess() {
        return success;
    }

    /**
     * Setters replace values with no validation, so a record can hold an endTime before its
     * beginTime or a realAmount that differs from amount.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFeeDetaile(ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetaile) {
        this.feeDetaile = feeDetaile;
    }

    public void setFeeDetaileBase(ArrayList<AddQuotationBean.InsuranceDetailsBean> feeDetaileBase) {
        this.feeDetaileBase = feeDetaileBase;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsOneMoney(String isOneMoney) {
        this.isOneMoney = isOneMoney;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public void setNoDeductibleAmount(String noDeductibleAmount) {
        this.noDeductibleAmount = noDeductibleAmount;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public void setProcessBases(ArrayList<QuotationApprovalBean> processBases) {
        this.processBases = processBases;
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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    /**
     * Line-item holder that implements Serializable, so instances can go through Java object
     * serialization. Its fields match the keys of one feeDetaile element in the sample JSON.
     */
    public static class FeeDetaileBean implements Serializable {
        /**
         * deductibles : 1000(或 1.5%,取两项之中最小值)
         * insuredAmount : 60
         * nameType : 2
         * name : 机动车损失险
         * isNumber : 否
         * isAmount : 否
         * amount : 4355
         * isDeductibles : 否
         * number : 60
         */

        private String deductibles;
        /**
         * deductibles holds free text that mixes a figure with a rule, as the sample shows, so it
         * cannot be parsed as a number directly.
         */
        private String insuredAmount;
        /**
         * isAmount, isDeductibles and isNumber are text flags rather than booleans.
         */
        private String isAmount;
        private String isDeductibles;
        private String isNumber;
        private String name;
        private int nameType;
        private String number;

        /**
         * amount is text. The sample gives it as a number for some items and as an empty string
         * for others, so callers must handle the empty case before parsing.
         */
        private String amount;

        public String getAmount() {
            return amount;
        }

        public String getDeductibles() {
            return deductibles;
        }

        public String getInsuredAmount() {
            return insuredAmount;
        }

        public String getIsAmount() {
            return isAmount;
        }

        public String getIsDeductibles() {
            return isDeductibles;
        }

        public String getIsNumber() {
            return isNumber;
        }

        public String getName() {
            return name;
        }

        public int getNameType() {
            return nameType;
        }

        public String getNumber() {
            return number;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDeductibles(String deductibles) {
            this.deductibles = deductibles;
        }

        public void setInsuredAmount(String insuredAmount) {
            this.insuredAmount = insuredAmount;
        }

        public void setIsAmount(String isAmount) {
            this.isAmount = isAmount;
        }

        public void setIsDeductibles(String isDeductibles) {
            this.isDeductibles = isDeductibles;
        }

        public void setIsNumber(String isNumber) {
            this.isNumber = isNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameType(int nameType) {
            this.nameType = nameType;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
