/*
 * Holds one income receipt row with a nullable checked flag, and implements Android's Parcelable
 * so it can be passed between components in a Parcel. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order: the flag byte, accountAmount, serialNumber,
 * driverName, driverId, then remark. CREATOR is the entry point Android uses to rebuild an
 * instance from that stream.
 */
package com.eldabex.kachebaoboos.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiptIncomeBean implements Parcelable {
    /**
     * Boxed Boolean so it can hold null as a third state. getChecked returns it as is, and
     * unboxing a null result into a boolean throws NullPointerException.
     */
    private Boolean isChecked;
    private String accountAmount;
    private String serialNumber;
    private String driverName;
    private int driverId;
    private String remark;
    private int id;

    public ReceiptIncomeBean(){

    }

    public String getAccountAmount() {
        return accountAmount;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contents hold no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isChecked == null ? 0 : isChecked ? 1 : 2));
        dest.writeString(accountAmount);
        dest.writeString(serialNumber);
        dest.writeString(driverName);
        dest.writeInt(driverId);
        dest.writeString(remark);
    }

    public static final Creator<ReceiptIncomeBean> CREATOR = new Creator<ReceiptIncomeBean>() {
        @Override
        public ReceiptIncomeBean createFromParcel(Parcel in) {
            ReceiptIncomeBean bean;
            bean = new ReceiptIncomeBean(in);
            return bean;
        }

        @Override
        public ReceiptIncomeBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new ReceiptIncomeBean[size];
        }
    };

    protected ReceiptIncomeBean(Parcel in) {
        byte tmpIsChecked = in.readByte();
        // Any byte other than 0 or 1 decodes to false. For example, a stored false is written as
        // 2, read back as 2, fails the check against 1 and becomes false.
        isChecked = tmpIsChecked == 0 ? null : tmpIsChecked == 1;
        accountAmount = in.readString();
        serialNumber = in.readString();
        driverName = in.readString();
        driverId = in.readInt();
        remark = in.readString();
    }

}
