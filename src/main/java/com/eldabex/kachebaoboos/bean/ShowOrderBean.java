package com.eldabex.kachebaoboos.bean;

/**
 * Whether a new order may be made.
 */
public class ShowOrderBean {

    private boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
