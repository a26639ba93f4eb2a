/*
 * Wraps a list of UpComingBean items; the getter returns the stored list itself, or null if none
 * was set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class UpComingParentBean {

    private ArrayList<UpComingBean> upcomings;

    public ArrayList<UpComingBean> getUpcomings() {
        return upcomings;
    }

    public void setUpcomings(ArrayList<UpComingBean> upcomings) {
        this.upcomings = upcomings;
    }
}
