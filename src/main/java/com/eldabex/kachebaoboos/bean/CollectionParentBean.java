/*
 * Models the collection list: the outer class pairs a truck count with a page of
 * ColleactionDetailBean drivers, and each driver holds its rows as CollectionChildBean. That row
 * type adds a checked flag and Parcelable support to the row it extends. A row is flattened by
 * writeToParcel and rebuilt by the Parcel constructor through CREATOR, so the two must read and
 * write the same fields in the same order.
 */
package com.eldabex.kachebaoboos.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Page of drivers whose trucks have fees to collect, with the number of such trucks.
 */
public class CollectionParentBean {

    /**
     * Stored as given, so it need not match the number of rows in pageBases.
     */
    private int countNumber;
    private ArrayList<ColleactionDetailBean> pageBases;

    public int getCountNumber() {
        return countNumber;
    }

    public ArrayList<ColleactionDetailBean> getPageBases() {
        return pageBases;
    }

    public void setCountNumber(int countNumber) {
        this.countNumber = countNumber;
    }

    public void setPageBases(ArrayList<ColleactionDetailBean> pageBases) {
        this.pageBases = pageBases;
    }

    /**
     * A driver with the trucks that have fees to collect.
     */
    public static class ColleactionDetailBean {

        private String driverName;
        private String driverPhoneNumber;
        private String money;
        /**
         * Inside this class the name CollectionChildBean means the nested Parcelable type below,
         * so these rows can be put in a Parcel.
         */
        private ArrayList<CollectionChildBean> truckResList;

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhoneNumber() {
            return driverPhoneNumber;
        }

        public String getMoney() {
            return money;
        }

        public ArrayList<CollectionChildBean> getTruckResList() {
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

        public void setTruckResList(ArrayList<CollectionChildBean> truckResList) {
            this.truckResList = truckResList;
        }
    }

    /**
     * A collection row (the same row as HasCollectionBean's) that can be checked and handed to the
     * message screen through an Intent.
     */
    public static class CollectionChildBean extends HasCollectionBean.CollectionChildBean implements Parcelable {

        /**
         * Held only by this subclass; false on a new row and carried through a Parcel as one byte.
         */
        private boolean checked;

        public CollectionChildBean() {
        }

        /**
         * Reads in writeToParcel's order: driverId as an int, eight strings, trailerId as an int,
         * one string, truckId as an int, two strings, then the checked byte; a mismatch in order
         * or type shifts every later value.
         */
        protected CollectionChildBean(Parcel in) {
            setDriverId(in.readInt());
            setDriverName(in.readString());
            setDriverPhoneNumber(in.readString());
            setFrameNumber(in.readString());
            setMoney(in.readString());
            setOverdueNumber(in.readString());
            setOverdueOrderMoney(in.readString());
            setPlateNumber(in.readString());
            setTrailerFrameNumber(in.readString());
            setTrailerId(in.readInt());
            setTrailerPlateNumber(in.readString());
            setTruckId(in.readInt());
            setTruckNumber(in.readString());
            setUncollectedOrderMoney(in.readString());
            // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
            checked = in.readByte() != 0;
        }

        /**
         * Required by Parcelable: rebuilds each row through the Parcel constructor.
         */
        public static final Creator<CollectionChildBean> CREATOR = new Creator<CollectionChildBean>() {
            @Override
            public CollectionChildBean createFromParcel(Parcel in) {
                return new CollectionChildBean(in);
            }

            @Override
            public CollectionChildBean[] newArray(int size) {
                // Returns an array of nulls of the asked size for the Parcel to fill.
                return new CollectionChildBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0: the row holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Adding a field to the row means adding it here and at the same place in the Parcel
            // constructor.
            dest.writeInt(getDriverId());
            dest.writeString(getDriverName());
            dest.writeString(getDriverPhoneNumber());
            dest.writeString(getFrameNumber());
            dest.writeString(getMoney());
            dest.writeString(getOverdueNumber());
            dest.writeString(getOverdueOrderMoney());
            dest.writeString(getPlateNumber());
            dest.writeString(getTrailerFrameNumber());
            dest.writeInt(getTrailerId());
            dest.writeString(getTrailerPlateNumber());
            dest.writeInt(getTruckId());
            dest.writeString(getTruckNumber());
            dest.writeString(getUncollectedOrderMoney());
            dest.writeByte((byte) (checked ? 1 : 0));
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Same value as isChecked.
         */
        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
