/*
 * Holds a page of follow-up messages whose type is nested in FollowUpRecordBean.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of follow-up record messages.
 */
public class RecordMessageListBean extends BaseBean {

    private ArrayList<FollowUpRecordBean.TrackMessageBean> trackingRecordMessagePageDatas;

    /**
     * Returns the inherited isSuccess value under a get-style name; both names give the same
     * result.
     */
    public boolean getSuccess() {
        return isSuccess();
    }

    public ArrayList<FollowUpRecordBean.TrackMessageBean> getTrackingRecordMessagePageDatas() {
        return trackingRecordMessagePageDatas;
    }

    public void setTrackingRecordMessagePageDatas(ArrayList<FollowUpRecordBean.TrackMessageBean> trackingRecordMessagePageDatas) {
        this.trackingRecordMessagePageDatas = trackingRecordMessagePageDatas;
    }
}
