package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * The accounts a refund was paid from.
 */
public class RefunAcountBean extends BaseBean {

    private ArrayList<AccountBean> data;

    public ArrayList<AccountBean> getData() {
        return data;
    }

    public void setData(ArrayList<AccountBean> data) {
        this.data = data;
    }
}
