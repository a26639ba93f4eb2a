/*
 * A Serializable list entry that pairs a display name and an int type with an optional payload: an
 * AddressBookBean or a TruckMarkBean.ListBean. Each constructor sets at most one payload, and the
 * two-argument constructor leaves both null, so callers must check the type or null before reading
 * a payload.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;

public class Contact implements Serializable {

    private String mName;
    private int mType;//类型，如标题、好友等

    /**
     * Package-private, so code in the same package can assign both payload fields directly.
     * truckMarkBean has no setter, so outside the package it is fixed at construction.
     */
    AddressBookBean addressBookBean;

    TruckMarkBean.ListBean truckMarkBean;


    public Contact(String mName, TruckMarkBean.ListBean truckMarkBean, int mType) {
        this.mName = mName;
        this.truckMarkBean = truckMarkBean;
        this.mType = mType;
    }

    public AddressBookBean getAddressBookBean() {
        return addressBookBean;
    }

    public TruckMarkBean.ListBean getTruckMarkBean() {
        return truckMarkBean;
    }

    public String getmName() {
        return mName;
    }

    public int getmType() {
        return mType;
    }


    public void setAddressBookBean(AddressBookBean addressBookBean) {
        this.addressBookBean = addressBookBean;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public Contact(String mName, int mType) {
        this.mName = mName;

        this.mType = mType;
    }

    public Contact(String mName, AddressBookBean addressBookBean, int mType) {

        this.mName = mName;

        this.addressBookBean = addressBookBean;
        this.mType = mType;
    }
}
