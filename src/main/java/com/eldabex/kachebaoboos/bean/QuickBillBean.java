/*
 * Holds one bill row for a quick bill lookup list as plain fields with getters and setters, and
 * lets it pass between Android components through a Parcel. writeToParcel and the protected Parcel
 * constructor must visit the fields in the same order with the same types, because a Parcel
 * carries only values and no field names. Each nullable Integer is sent as a one-byte presence
 * marker, followed by the int only when a value is present, while strings are sent directly and
 * keep null. The two Date fields are not written, so a copy rebuilt through CREATOR has createTime
 * and updateTime null.
 */
package com.eldabex.kachebaoboos.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * 账单快捷查询列表
 */
public class QuickBillBean implements Parcelable {

    /**
     * Nullable like the other Integer ids below; the Parcel code tells null apart from zero with a
     * presence byte rather than a sentinel int.
     */
    private Integer id;
    private String createGuid;
    private Integer truckId;
    private Integer ownerId;
    private Integer companyId;
    //项目分类
    private Integer projectType;
    //订单类型
    private String orderType ;
    //业务id
    private String businessId ;
    //订单名称
    private String orderName ;
    private Integer statePayment;
    private Integer orderState;
    private String orderNumber;
    /**
     * Money amounts here and below are kept as text, so this class does no arithmetic or format
     * check on them; whatever string a setter receives is returned and parcelled unchanged.
     */
    private String money;
    private String actualMoney;
    /**
     * orderCreateTime, deadline and payTime are strings and do travel through the Parcel, unlike
     * the Date fields createTime and updateTime.
     */
    private String orderCreateTime;
    private String deadline;
    private String payTime;
    //未收金额
    private String uncollectedOrderMoney;
    //实际收入
    private String realIncomeOrderMoney;
    //合计减免金额
    private String totalDerateMoney;
    private String remark;
    private String osName;
    private String osId;
    private String obsoleteLogo;
    //退款总额
    private String refundOrderMoneyTotal;
    private String truckNumber;
    /**
     * Not written by writeToParcel, so it reads back as null after a Parcel round trip.
     */
    private Date createTime;
    //序列号
    private String sequence;
    //项目子类
    private String projectSubclass;
    //终止金额
    private String terminationMoney;
    //违约金额
    private String forfeitMoney;
    //逾期笔数
    private int overdueNumber;
    //账户金额
    private String accountAmount;
    //逾期金额
    private String overdueOrderMoney;
    /**
     * Like createTime, this is left out of writeToParcel and the Parcel constructor, so it is null
     * on any instance made by CREATOR.
     */
    private Date updateTime;

    /**
     * Leaves every object field null and overdueNumber at 0; callers fill the bill through the
     * setters.
     */
    public QuickBillBean() {
    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public String getBusinessId() {
        return businessId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCreateGuid() {
        return createGuid;
    }

    /**
     * Returns whatever was passed to setCreateTime, but instances built from a Parcel always
     * return null here because the constructor never assigns it.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getForfeitMoney() {
        return forfeitMoney;
    }

    public Integer getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getObsoleteLogo() {
        return obsoleteLogo;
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

    public Integer getOrderState() {
        return orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOsId() {
        return osId;
    }

    public String getOsName() {
        return osName;
    }

    /**
     * Returns a primitive, so an unset count reads as 0 and cannot be told apart from a real zero.
     */
    public int getOverdueNumber() {
        return overdueNumber;
    }

    public String getOverdueOrderMoney() {
        return overdueOrderMoney;
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getProjectSubclass() {
        return projectSubclass;
    }

    public Integer getProjectType() {
        return projectType;
    }

    public String getRealIncomeOrderMoney() {
        return realIncomeOrderMoney;
    }

    public String getRefundOrderMoneyTotal() {
        return refundOrderMoneyTotal;
    }

    public String getRemark() {
        return remark;
    }

    public String getSequence() {
        return sequence;
    }

    public Integer getStatePayment() {
        return statePayment;
    }

    public String getTerminationMoney() {
        return terminationMoney;
    }

    public String getTotalDerateMoney() {
        return totalDerateMoney;
    }

    public Integer getTruckId() {
        return truckId;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public String getUncollectedOrderMoney() {
        return uncollectedOrderMoney;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCreateGuid(String createGuid) {
        this.createGuid = createGuid;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setForfeitMoney(String forfeitMoney) {
        this.forfeitMoney = forfeitMoney;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setObsoleteLogo(String obsoleteLogo) {
        this.obsoleteLogo = obsoleteLogo;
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

    public void setOrderState(Integer orderState) {
        this.orderState = orderState;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOsId(String osId) {
        this.osId = osId;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOverdueNumber(int overdueNumber) {
        this.overdueNumber = overdueNumber;
    }

    public void setOverdueOrderMoney(String overdueOrderMoney) {
        this.overdueOrderMoney = overdueOrderMoney;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setProjectSubclass(String projectSubclass) {
        this.projectSubclass = projectSubclass;
    }

    public void setProjectType(Integer projectType) {
        this.projectType = projectType;
    }

    public void setRealIncomeOrderMoney(String realIncomeOrderMoney) {
        this.realIncomeOrderMoney = realIncomeOrderMoney;
    }

    public void setRefundOrderMoneyTotal(String refundOrderMoneyTotal) {
        this.refundOrderMoneyTotal = refundOrderMoneyTotal;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setStatePayment(Integer statePayment) {
        this.statePayment = statePayment;
    }

    public void setTerminationMoney(String terminationMoney) {
        this.terminationMoney = terminationMoney;
    }

    public void setTotalDerateMoney(String totalDerateMoney) {
        this.totalDerateMoney = totalDerateMoney;
    }

    public void setTruckId(Integer truckId) {
        this.truckId = truckId;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public void setUncollectedOrderMoney(String uncollectedOrderMoney) {
        this.uncollectedOrderMoney = uncollectedOrderMoney;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Presence marker: byte 0 means null and no int follows, while byte 1 is followed by the
        // value. For example, a null id writes just 0, and an id of 42 writes 1 then 42. The
        // constructor reads the same byte first to decide whether to read an int.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        // Parcel.writeString accepts null and readString returns it as null, so String fields need
        // no marker.
        dest.writeString(this.createGuid);
        if (truckId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.truckId);
        }
        if (ownerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ownerId);
        }
        if (companyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.companyId);
        }
        if (projectType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.projectType);
        }
        dest.writeString(this.orderType);
        dest.writeString(this.businessId);
        dest.writeString(this.orderName);
        // statePayment and orderState use the same marker pattern; their position after orderName
        // must match the read order in the constructor.
        if (statePayment == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.statePayment);
        }
        if (orderState == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.orderState);
        }
        dest.writeString(this.orderNumber);
        dest.writeString(this.money);
        dest.writeString(this.actualMoney);
        dest.writeString(this.orderCreateTime);
        dest.writeString(this.deadline);
        dest.writeString(this.payTime);
        dest.writeString(this.uncollectedOrderMoney);
        dest.writeString(this.realIncomeOrderMoney);
        dest.writeString(this.totalDerateMoney);
        dest.writeString(this.remark);
        dest.writeString(this.osName);
        dest.writeString(this.osId);
        dest.writeString(this.obsoleteLogo);
        dest.writeString(this.refundOrderMoneyTotal);
        dest.writeString(this.truckNumber);
        dest.writeString(this.sequence);
        dest.writeString(this.projectSubclass);
        dest.writeString(this.terminationMoney);
        dest.writeString(this.forfeitMoney);
        // Primitive int written with no marker, matching the single readInt in the constructor.
        dest.writeInt(this.overdueNumber);
        dest.writeString(this.accountAmount);
        // Last item written; createTime and updateTime are not included, so nothing follows for
        // them.
        dest.writeString(this.overdueOrderMoney);
    }

    /**
     * Rebuilds a bill by reading values in exactly the order writeToParcel wrote them. Adding,
     * removing or reordering a field on one side without the other shifts every later read and
     * scrambles the fields after it. Reachable only through CREATOR or subclasses.
     */
    protected QuickBillBean(Parcel in) {
        // Reads the presence byte; 0 leaves the field null without consuming an int, and any other
        // value reads the int that follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        this.createGuid = in.readString();
        if (in.readByte() == 0) {
            truckId = null;
        } else {
            truckId = in.readInt();
        }
        if (in.readByte() == 0) {
            ownerId = null;
        } else {
            ownerId = in.readInt();
        }
        if (in.readByte() == 0) {
            companyId = null;
        } else {
            companyId = in.readInt();
        }
        if (in.readByte() == 0) {
            projectType = null;
        } else {
            projectType = in.readInt();
        }
        this.orderType = in.readString();
        this.businessId = in.readString();
        this.orderName = in.readString();
        if (in.readByte() == 0) {
            statePayment = null;
        } else {
            statePayment = in.readInt();
        }
        if (in.readByte() == 0) {
            orderState = null;
        } else {
            orderState = in.readInt();
        }
        this.orderNumber = in.readString();
        this.money = in.readString();
        this.actualMoney = in.readString();
        this.orderCreateTime = in.readString();
        this.deadline = in.readString();
        this.payTime = in.readString();
        this.uncollectedOrderMoney = in.readString();
        this.realIncomeOrderMoney = in.readString();
        this.totalDerateMoney = in.readString();
        this.remark = in.readString();
        this.osName = in.readString();
        this.osId = in.readString();
        this.obsoleteLogo = in.readString();
        this.refundOrderMoneyTotal = in.readString();
        this.truckNumber = in.readString();
        this.sequence = in.readString();
        this.projectSubclass = in.readString();
        this.terminationMoney = in.readString();
        this.forfeitMoney = in.readString();
        // No marker here because writeToParcel writes this count as a bare int.
        this.overdueNumber = in.readInt();
        this.accountAmount = in.readString();
        this.overdueOrderMoney = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors needing special handling.
        return 0;
    }

    /**
     * Factory that the Android Parcel machinery looks up by this exact name to rebuild instances;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<QuickBillBean> CREATOR = new Creator<QuickBillBean>() {
        @Override
        public QuickBillBean createFromParcel(Parcel source) {
            return new QuickBillBean(source);
        }

        @Override
        public QuickBillBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for Parcel code that reads
            // typed arrays.
            return new QuickBillBean[size];
        }
    };
}
