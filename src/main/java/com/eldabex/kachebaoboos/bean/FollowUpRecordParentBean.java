/*
 * Carries a page of FollowUpRecordBean entries in trackingRecordPageDatas; the getter returns that
 * list itself, or null when no setter call has stored one.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class FollowUpRecordParentBean {

    private ArrayList<FollowUpRecordBean> trackingRecordPageDatas;

    public ArrayList<FollowUpRecordBean> getTrackingRecordPageDatas() {
        return trackingRecordPageDatas;
    }

    public void setTrackingRecordPageDatas(ArrayList<FollowUpRecordBean> trackingRecordPageDatas) {
        this.trackingRecordPageDatas = trackingRecordPageDatas;
    }

}
