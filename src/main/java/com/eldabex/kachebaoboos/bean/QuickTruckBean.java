/*
 * Holds one vehicle row for a quick vehicle lookup, including driver and trailer details, and
 * carries it between Android components through a Parcel. Every int field is primitive and is
 * written as a bare int, and every String is written with writeString, which keeps null.
 * writeToParcel and the protected Parcel constructor must keep the same field order and types,
 * since the Parcel holds only the values.
 */
package com.eldabex.kachebaoboos.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 快捷查询车辆信息
 */
public class QuickTruckBean implements Parcelable {
    /**
     * Primitive ids default to 0, so an id that was never set and an id of 0 look the same, both
     * here and after parcelling.
     */
    private int driverId;
    private int truckId;
    private String truckNumber;
    private String plateNumber;
    private String frameNumber;
    private int loanFlag;
    //车辆状态
    private int vehicleState;
    //车辆订单状态
    private int vehicleOrderState;
    private int vehicleType;
    //司机姓名
    private String driverName;
    //司机电话
    private String driverPhoneNumber;
    //文件标识
    private int fileFlag;
    //司机身份证
    private String driverIdcred;
    //挂车id
    private int trailerId;
    //挂车车牌
    private String trailerPlateNumber;
    //挂车车架号
    private String trailerFrameNumber;

    /**
     * Leaves the ints at 0 and the strings null until the setters fill them.
     */
    public QuickTruckBean() {
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverIdcred() {
        return driverIdcred;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public int getFileFlag() {
        return fileFlag;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public int getLoanFlag() {
        return loanFlag;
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

    public int getVehicleOrderState() {
        return vehicleOrderState;
    }

    public int getVehicleState() {
        return vehicleState;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverIdcred(String driverIdcred) {
        this.driverIdcred = driverIdcred;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setFileFlag(int fileFlag) {
        this.fileFlag = fileFlag;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setLoanFlag(int loanFlag) {
        this.loanFlag = loanFlag;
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

    public void setVehicleOrderState(int vehicleOrderState) {
        this.vehicleOrderState = vehicleOrderState;
    }

    public void setVehicleState(int vehicleState) {
        this.vehicleState = vehicleState;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Writes all sixteen fields in declaration order; no presence markers are needed because the
     * int fields cannot be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.driverId);
        dest.writeInt(this.truckId);
        dest.writeString(this.truckNumber);
        dest.writeString(this.plateNumber);
        dest.writeString(this.frameNumber);
        dest.writeInt(this.loanFlag);
        dest.writeInt(this.vehicleState);
        dest.writeInt(this.vehicleOrderState);
        dest.writeInt(this.vehicleType);
        dest.writeString(this.driverName);
        dest.writeString(this.driverPhoneNumber);
        // fileFlag sits between the driver phone and ID card strings; the constructor reads an int
        // at the same position, so moving it on only one side would misread every value after it.
        dest.writeInt(this.fileFlag);
        dest.writeString(this.driverIdcred);
        dest.writeInt(this.trailerId);
        dest.writeString(this.trailerPlateNumber);
        dest.writeString(this.trailerFrameNumber);
    }

    /**
     * Reads the sixteen values back in the order writeToParcel wrote them, one readInt or
     * readString per field; a mismatch in order or type between the two methods shifts all later
     * reads.
     */
    protected QuickTruckBean(Parcel in) {
        this.driverId = in.readInt();
        this.truckId = in.readInt();
        this.truckNumber = in.readString();
        this.plateNumber = in.readString();
        this.frameNumber = in.readString();
        this.loanFlag = in.readInt();
        this.vehicleState = in.readInt();
        this.vehicleOrderState = in.readInt();
        this.vehicleType = in.readInt();
        this.driverName = in.readString();
        this.driverPhoneNumber = in.readString();
        this.fileFlag = in.readInt();
        this.driverIdcred = in.readString();
        this.trailerId = in.readInt();
        this.trailerPlateNumber = in.readString();
        this.trailerFrameNumber = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 tells the framework that no file descriptors are inside the parcelled data.
        return 0;
    }

    /**
     * Looked up by the name CREATOR when a QuickTruckBean is read from a Parcel or Bundle;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<QuickTruckBean> CREATOR = new Creator<QuickTruckBean>() {
        @Override
        public QuickTruckBean createFromParcel(Parcel source) {
            return new QuickTruckBean(source);
        }

        @Override
        public QuickTruckBean[] newArray(int size) {
            // Returns an array of the requested size with null slots.
            return new QuickTruckBean[size];
        }
    };
}
