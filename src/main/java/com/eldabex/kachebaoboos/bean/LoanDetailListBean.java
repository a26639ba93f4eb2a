/*
 * Holds one page of loan-repayment orders together with the response code, message, success flag
 * and totalNum. The outer class is a plain holder and is not Parcelable itself. Only the nested
 * DetailBean implements Parcelable, so single order rows can travel through an Android Parcel but
 * the page wrapper cannot. A Parcel is read by position with no field names, so DetailBean's
 * writeToParcel and its Parcel constructor must handle the fields in exactly the same order and
 * with the same types.
 */
package com.eldabex.kachebaoboos.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 贷款还款详情列表
 */

public class LoanDetailListBean {

    /**
     * code : 00000
     * loanRepaymentPageDataList : [{"businessId":"OS183","id":2,"orderName":"bas","orderNumber":"SO 9097","truckId":2}]
     * message : 查询成功
     * success : true
     * totalNum : 3122
     */

    private String code;
    private String message;
    private boolean success;
    /**
     * totalNum is a separate count from the list size. In the sample it is 3122 while the list
     * holds one entry, so the overall count comes from totalNum and the current page's size from
     * the list.
     */
    private int totalNum;
    /**
     * The list is null until set, and its getter returns the stored list itself, so callers must
     * null-check it, and edits made through it change this bean.
     */
    private ArrayList<DetailBean> loanRepaymentPageDataList;

    public String getCode() {
        return code;
    }

    public ArrayList<DetailBean> getLoanRepaymentPageDataList() {
        return loanRepaymentPageDataList;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoanRepaymentPageDataList(ArrayList<DetailBean> loanRepaymentPageDataList) {
        this.loanRepaymentPageDataList = loanRepaymentPageDataList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Each DetailBean is one order row. It implements Parcelable by hand: writeToParcel, the
     * Parcel constructor and CREATOR work together so the Android framework can rebuild a row with
     * the same field values on the receiving side.
     */
    public static class DetailBean implements Parcelable{

        /**
         actualMoney : 6523.53
         businessId : OS13
         deadline : 2018/07/10
         id : 9
         money : 2354.11
         orderCreateTime : 2017/05/24
         orderName : nichts
         orderNumber : SO 9095
         orderState : 1
         overdueNumber : 0
         overdueOrderMoney : 5581.99
         ownerId : 3
         payTime : gn
         realIncomeOrderMoney : 7193.7
         remark : 3
         statePayment : 2
         totalDerateMoney : 1528.11
         truckId : 3
         type : 0
         uncollectedOrderMoney : 9333.73
         */
        private int id;
        private int truckId;
        private int ownerId;
        private String businessId;//订单编号
        private String orderName; //订单名称
        /**
         * statePayment and orderState are written and read as plain ints, so values outside those
         * listed in their comments pass through unchanged.
         */
        private int statePayment;//支付状态 1：未支付 2: 已支付
        private int orderState;//订单状态 1：可用 0：不可用
        private int overdueNumber;//逾期天数
        private String orderNumber;//订单号
        /**
         * Each money field is a string, such as "6523.53" in the sample, so no rounding happens
         * inside the bean; any sum or comparison must parse the value first and cope with null or
         * malformed text.
         */
        private String money;//订单金额
        private String actualMoney;//实收金额
        private String orderCreateTime;//订单生成时间
        private String deadline;//截止日期
        private String payTime;//支付时间
        private String uncollectedOrderMoney;//待收金额
        private String overdueOrderMoney;//逾期金额
        private String realIncomeOrderMoney;//实收金额
        private String totalDerateMoney;//总减免金额
        /**
         * remark and remarks are separate fields whose names differ by one letter. Both are
         * strings, so swapping them in the write or read sequence would not fail; it would
         * silently exchange their values.
         */
        private String remark;//备注
        private String remarks; //展示备注
        /**
         * type is an int with no meanings declared here; the sample shows 0.
         */
        private int type;

        public String getActualMoney() {
            return actualMoney;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getDeadline() {
            return deadline;
        }

        public int getId() {
            return id;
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

        public int getOwnerId() {
            return ownerId;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getRealIncomeOrderMoney() {
            return realIncomeOrderMoney;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getStatePayment() {
            return statePayment;
        }

        public String getTotalDerateMoney() {
            return totalDerateMoney;
        }

        public int getTruckId() {
            return truckId;
        }

        public int getType() {
            return type;
        }

        public String getUncollectedOrderMoney() {
            return uncollectedOrderMoney;
        }

        public void setActualMoney(String actualMoney) {
            this.actualMoney = actualMoney;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
            this.realIncomeOrderMoney = realIncomeOrderMoney;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatePayment(int statePayment) {
            this.statePayment = statePayment;
        }

        public void setTotalDerateMoney(String totalDerateMoney) {
            this.totalDerateMoney = totalDerateMoney;
        }

        public void setTruckId(int truckId) {
            this.truckId = truckId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
            this.uncollectedOrderMoney = uncollectedOrderMoney;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, and that is the only thing this
            // flag reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the wire format. If a field is inserted or moved here but not in
            // the Parcel constructor, every later value shifts and loads into the wrong field.
            dest.writeInt(this.id);
            dest.writeInt(this.truckId);
            dest.writeInt(this.ownerId);
            // writeString accepts null, and the matching readString returns null, so an unset
            // string field comes back as null after the round trip.
            dest.writeString(this.businessId);
            dest.writeString(this.orderName);
            dest.writeInt(this.statePayment);
            dest.writeInt(this.orderState);
            dest.writeInt(this.overdueNumber);
            dest.writeString(this.orderNumber);
            dest.writeString(this.money);
            dest.writeString(this.actualMoney);
            dest.writeString(this.orderCreateTime);
            dest.writeString(this.deadline);
            dest.writeString(this.payTime);
            dest.writeString(this.uncollectedOrderMoney);
            dest.writeString(this.overdueOrderMoney);
            dest.writeString(this.realIncomeOrderMoney);
            dest.writeString(this.totalDerateMoney);
            // The remarks and type fields are written last, after remark.
            dest.writeString(this.remark);
            dest.writeString(this.remarks);
            dest.writeInt(this.type);
        }

        /**
         * The public no-argument constructor leaves every field at its default: ints are 0 and
         * strings are null.
         */
        public DetailBean() {
        }

        /**
         * Reads fields in the same sequence writeToParcel wrote them: three ints, two strings,
         * three ints, then eleven strings ending with remark, then remarks and type.
         */
        protected DetailBean(Parcel in) {
            // Using a read type that differs from the type written (readInt where writeString was
            // used, for example) does not stop at that field; it misreads the bytes for that field
            // and for all later ones.
            this.id = in.readInt();
            this.truckId = in.readInt();
            this.ownerId = in.readInt();
            this.businessId = in.readString();
            this.orderName = in.readString();
            this.statePayment = in.readInt();
            this.orderState = in.readInt();
            this.overdueNumber = in.readInt();
            this.orderNumber = in.readString();
            this.money = in.readString();
            this.actualMoney = in.readString();
            this.orderCreateTime = in.readString();
            this.deadline = in.readString();
            this.payTime = in.readString();
            this.uncollectedOrderMoney = in.readString();
            this.overdueOrderMoney = in.readString();
            this.realIncomeOrderMoney = in.readString();
            this.totalDerateMoney = in.readString();
            this.remark = in.readString();
            this.remarks = in.readString();
            this.type = in.readInt();
        }

        /**
         * CREATOR must be a public static final field with exactly this name, because the Android
         * framework looks it up to rebuild DetailBean objects from a Parcel.
         */
        public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel source) {
                // Calls the protected Parcel constructor, which CREATOR can reach because it is
                // declared inside DetailBean.
                return new DetailBean(source);
            }

            @Override
            public DetailBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, for the caller to fill
                // afterwards.
                return new DetailBean[size];
            }
        };
    }


}
