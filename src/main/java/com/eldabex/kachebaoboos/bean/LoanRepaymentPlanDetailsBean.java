/*
 * Holds the editable details of a loan or fee repayment plan. Its field defaults give a newly
 * built object a start time, a frequency, one period, a zero amount and category 2. The outer
 * object is Serializable, and its nested plan entry is both Serializable and Parcelable, so an
 * entry can travel alone in a Parcel while the whole object goes through Java serialization. No
 * method here derives one field from another: the period count, the amount and the two schedule
 * lists stay in step only through the code that sets them.
 */
package com.eldabex.kachebaoboos.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoanRepaymentPlanDetailsBean extends BaseBean implements Serializable {


    /**
     * Fee schedule entries, kept apart from loanRepaymentPlans and never copied to or from it
     * here; it stays null until set.
     */
    private List<LoanRepaymentPlansBean> feeLoanRepaymentPlans;

    private String firstTime = ""; // 起始时间
    private String frequency = "1";// 还款频率
    private int id;
    private String loanCategory = "2"; // 1 费用  2 贷款计划

    private String loanMoney = "0.0"; // 贷款总金额

    private String loanName;
    private String loanPeriod = "1"; // 贷款期数
    /**
     * Declared as ArrayList, so the setter accepts only an ArrayList, unlike the plain List used
     * for the fee entries.
     */
    private ArrayList<LoanRepaymentPlansBean> loanRepaymentPlans;
    private String number = "0";
    private String remarks;
    private String stagingMethod = "1";  // 分期方式 1等额本金 2等额本息
    /**
     * Starts at 1, while id and truckId are primitive ints that start at 0.
     */
    private int templateId = 1; // 车辆模板类型
    private int truckId;
    private String truckType;


    public List<LoanRepaymentPlansBean> getFeeLoanRepaymentPlans() {
        return feeLoanRepaymentPlans;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getId() {
        return id;
    }

    public String getLoanCategory() {
        return loanCategory;
    }

    public String getLoanMoney() {
        return loanMoney;
    }

    public String getLoanName() {
        return loanName;
    }


    public String getLoanPeriod() {
        return loanPeriod;
    }

    public ArrayList<LoanRepaymentPlansBean> getLoanRepaymentPlans() {
        return loanRepaymentPlans;
    }

    public String getNumber() {
        return number;
    }


    public String getRemarks() {
        return remarks;
    }

    public String getStagingMethod() {
        return stagingMethod;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getTruckId() {
        return truckId;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setFeeLoanRepaymentPlans(List<LoanRepaymentPlansBean> feeLoanRepaymentPlans) {
        this.feeLoanRepaymentPlans = feeLoanRepaymentPlans;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }


    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setLoanCategory(String loanCategory) {
        this.loanCategory = loanCategory;
    }

    public void setLoanMoney(String loanMoney) {
        this.loanMoney = loanMoney;
    }

    public void setLoanName(String loanName) {
        this.loanName = loanName;
    }

    public void setLoanPeriod(String loanPeriod) {
        this.loanPeriod = loanPeriod;
    }

    public void setLoanRepaymentPlans(ArrayList<LoanRepaymentPlansBean> loanRepaymentPlans) {
        this.loanRepaymentPlans = loanRepaymentPlans;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStagingMethod(String stagingMethod) {
        this.stagingMethod = stagingMethod;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public static class LoanRepaymentPlansBean implements Parcelable,Serializable {

        private String bgColor = "0";
        private String cost;
        /**
         * Not written to the Parcel, so an entry rebuilt from one always has this flag false.
         */
        private boolean isItemRefresh;
        private String number;
        private String time;
        private boolean checked;

        public String getBgColor() {
            return bgColor;
        }

        public String getCost() {
            return cost;
        }

        public String getNumber() {
            return number;
        }


        public String getTime() {
            return time;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isItemRefresh() {
            return isItemRefresh;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setItemRefresh(boolean itemRefresh) {
            isItemRefresh = itemRefresh;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.number);
            dest.writeString(this.cost);
            dest.writeString(this.time);
            // A boolean goes out as byte 1 or 0; the reader treats any nonzero byte as true.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
            dest.writeString(this.bgColor);
        }

        /**
         * Leaves every field at its declared default: bgColor is "0", the other strings are null
         * and both flags are false.
         */
        public LoanRepaymentPlansBean() {
        }

        protected LoanRepaymentPlansBean(Parcel in) {
            this.number = in.readString();
            this.cost = in.readString();
            this.time = in.readString();
            this.checked = in.readByte() != 0;
            this.bgColor = in.readString();
        }

        /**
         * Factory that the Android Parcelable framework looks up to rebuild entries; newArray
         * returns an array of the given size whose slots are all null.
         */
        public static final Creator<LoanRepaymentPlansBean> CREATOR = new Creator<LoanRepaymentPlansBean>() {
            @Override
            public LoanRepaymentPlansBean createFromParcel(Parcel source) {
                return new LoanRepaymentPlansBean(source);
            }

            @Override
            public LoanRepaymentPlansBean[] newArray(int size) {
                return new LoanRepaymentPlansBean[size];
            }
        };

        /**
         * Sets only number; cost and time stay null and bgColor stays "0".
         */
        public LoanRepaymentPlansBean(String number) {
            this.number = number;
        }
    }
}
