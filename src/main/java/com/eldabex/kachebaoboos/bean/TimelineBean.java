/*
 * Models one loan order's detail: a success flag with a code and message, the order's identity,
 * driver and vehicle, its money totals and overdue counts, and two lists. One list holds repayment
 * entries (DetailBean), each owning its own list of AccountInformation receipts. The other holds
 * approval steps (ApprovalBean). All amounts are strings, and every field changes only through its
 * setter, with no derived values and no cross-checks between the totals and the list entries.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;
import java.util.List;

public class TimelineBean {

    /**
     * success, code and message travel alongside the data; nothing in this class reads them, so a
     * false success flag leaves every other field exactly as it was set.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * These two lists are ArrayList while DetailBean.accountInformations is a List; each stays
     * null until its setter runs.
     */
    private ArrayList<DetailBean> loanOrderReimburses;
    private ArrayList<ApprovalBean> loanApprovalInformations;

    /**
     * orderId is an Integer, so it can be null when no id was supplied, whereas driverId and
     * truckId are ints that read as 0 in that case.
     */
    private Integer orderId;                //订单的id
    private String actualMoney;             //实际放款总额（实付总额）
    private String deadline;                //借款日期
    private int driverId;                   //司机id
    private String driverName;              //司机名字
    private String driverPhoneNumber;       //司机电话
    private String frameNumber;             //车架号
    private String money;                   //借款总额（申请总额）
    private String orderCreateTime;         //放款时间
    private String orderName;               //订单名称
    private String orderNumber;             //订单编号
    /**
     * orderState and overdueNumber are plain ints, so 0 is also what they hold when nothing was
     * set.
     */
    private int orderState;                 //订单状态
    private int overdueNumber;              //逾期期数
    private String overdueOrderMoney;       //逾期金额
    private String payTime;                 //还款日期
    private String plateNumber;             //车牌号
    private String realIncomeOrderMoney;    //实际收款总账
    private String terminationMoney;        //终止合同违约金
    private String totalDerateMoney;        //减免金额
    private int truckId;                    //车辆id
    /**
     * Like orderId, truckIdGua is a nullable Integer rather than an int.
     */
    private Integer truckIdGua;
    /**
     * Stored as supplied; nothing here derives it from plateNumber or trims it to six characters.
     */
    private String truckNumber;             //车牌号后6位
    private String uncollectedOrderMoney;   //未收金额

    /**
     * One repayment or processing entry. The sample in its comment shows the amount as a
     * two-decimal string, the type and overNumber as ints, and payTime as null, which a String
     * reference can hold where a primitive could not.
     */
    public static class DetailBean {
        /**
         * createTime : 2018-03-06
         * orderProcessingMoney : 100.00
         * orderProcessingType : 0
         * overNumber : 0
         * accountInformations : []
         * payTime : null
         */

        private String createTime;
        /**
         * Keeps the amount's text exactly; for example, "100.00" keeps its trailing zeros, but any
         * sum over entries needs parsing first.
         */
        private String orderProcessingMoney;
        private int orderProcessingType;
        private int overNumber;
        private String payTime;
        /**
         * An entry can hold several AccountInformation receipts. The sample shows an empty list,
         * and the field is null until set, so callers may meet either case.
         */
        private List<AccountInformation> accountInformations;

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderProcessingMoney() {
            return orderProcessingMoney;
        }

        public int getOrderProcessingType() {
            return orderProcessingType;
        }

        public int getOverNumber() {
            return overNumber;
        }

        public String getPayTime() {
            return payTime;
        }

        public List<AccountInformation> getAccountInformations() {
            return accountInformations;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderProcessingMoney(String orderProcessingMoney) {
            this.orderProcessingMoney = orderProcessingMoney;
        }

        public void setOrderProcessingType(int orderProcessingType) {
            this.orderProcessingType = orderProcessingType;
        }

        public void setOverNumber(int overNumber) {
            this.overNumber = overNumber;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setAccountInformations(List<AccountInformation> accountInformations) {
            this.accountInformations = accountInformations;
        }
    }

    public boolean isSuccess() {
        return success;
    }
    public String getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean's
     * list too.
     */
    public ArrayList<DetailBean> getLoanOrderReimburses() {
        return loanOrderReimburses;
    }
    public ArrayList<ApprovalBean> getLoanApprovalInformations() {
        return loanApprovalInformations;
    }
    public Integer getOrderId() {
        return orderId;
    }
    public String getActualMoney() {
        return actualMoney;
    }
    public String getDeadline() {
        return deadline;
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
    public String getFrameNumber() {
        return frameNumber;
    }
    public String getMoney() {
        return money;
    }
    public String getOrderCreateTime() {
        return orderCreateTime;
    }
    public String getOrderName() {
        return orderName;
    }
    public String getOrderNumber() {
        return orderNumber;
    }
    public int getOrderState() {
        return orderState;
    }
    public int getOverdueNumber() {
        return overdueNumber;
    }
    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }
    public String getPayTime() {
        return payTime;
    }

    public String getPlateNumber() {
        return plateNumber;
    }
    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }
    public String getTerminationMoney() {
        return terminationMoney;
    }
    public String getTotalDerateMoney() {
        return totalDerateMoney;
    }
    public int getTruckId() {
        return truckId;
    }
    public Integer getTruckIdGua() {
        return truckIdGua;
    }
    public String getTruckNumber() {
        return truckNumber;
    }
    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public int getStatePayment() {
        return statePayment;
    }

    public void setStatePayment(int statePayment) {
        this.statePayment = statePayment;
    }

    /**
     * statePayment is declared after the accessors that use it; Java does not care about field
     * order, and the int defaults to 0.
     */
    private int statePayment;

    public void setSuccess(boolean success) {
        this.success = success;
    }
    public void setLoanOrderReimburses(ArrayList<DetailBean> loanOrderReimburses) {
        this.loanOrderReimburses = loanOrderReimburses;
    }
    public void setLoanApprovalInformations(ArrayList<ApprovalBean> loanApprovalInformations) {
        this.loanApprovalInformations = loanApprovalInformations;
    }
    /**
     * Accepts null, which getOrderId then returns unchanged.
     */
    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setDeadline(String deadline) {
        this.deadline = deadline;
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
    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
    public void setOverdueNumber(int overdueNumber) {
        this.overdueNumber = overdueNumber;
    }
    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }
    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }
    public void setTerminationMoney(String terminationMoney) {
        this.terminationMoney = terminationMoney;
    }
    public void setTotalDerateMoney(String totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }
    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }
    public void setTruckIdGua(Integer truckIdGua) {
        this.truckIdGua = truckIdGua;
    }
    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }
    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }
    public void setMessage(String message) {
        this.message = message;

    }

    public static class ApprovalBean {

        private String businessName;
        private String businessType;
        private String name;
        private String remark;
        /**
         * The status code and statusName are separate fields, so a display label travels with the
         * code instead of being looked up from it.
         */
        private String status;
        private String statusName;
        private String time;

        public String getBusinessName() {
            return businessName;
        }

        public String getBusinessType() {
            return businessType;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getTime() {
            return time;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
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
     * One receipt recorded against a repayment entry: the amount received, an account amount, the
     * receiving channel's name and a date, all held as strings. The sample shows incomeBank
     * holding a channel name as free text.
     */
    public static class AccountInformation {
        /**
         * money : 1115.62
         * accountAmount : 3546.90
         * incomeBank : 微信
         * incomeDate : 2018-04-20
         */

        private String money;
        /**
         * In the sample, accountAmount is 3546.90 while money is 1115.62, so it is a separate
         * figure and not a copy of this receipt's amount.
         */
        private String accountAmount;
        private String incomeBank;
        private String incomeDate;

        public String getMoney() {
            return money;
        }

        public String getAccountAmount() {
            return accountAmount;
        }

        public String getIncomeBank() {
            return incomeBank;
        }

        public String getIncomeDate() {
            return incomeDate;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setAccountAmount(String accountAmount) {
            this.accountAmount = accountAmount;
        }

        public void setIncomeBank(String incomeBank) {
            this.incomeBank = incomeBank;
        }

        public void setIncomeDate(String incomeDate) {
            this.incomeDate = incomeDate;
        }
    }
}
