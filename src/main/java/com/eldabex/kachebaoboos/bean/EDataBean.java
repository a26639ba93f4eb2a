package com.eldabex.kachebaoboos.bean;

/**
 * Answer whose data field tells whether the action succeeded.
 */
public class EDataBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
