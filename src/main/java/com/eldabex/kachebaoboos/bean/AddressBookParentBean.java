/*
 * Wraps one list under userRess; the getter returns that list itself, which is null until set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * The company's address book.
 */
public class AddressBookParentBean {

    private ArrayList<AddressBookBean> userRess;

    public ArrayList<AddressBookBean> getUserRess() {
        return userRess;
    }

    public void setUserRess(ArrayList<AddressBookBean> userRess) {
        this.userRess = userRess;
    }
}
