/*
 * Holds one page of OrderBean entries alongside six counters: overall, deal, no, cancel,
 * abandoning and overdue totals. The counters are strings supplied through setters and are never
 * computed from the list. Accessors neither copy nor validate anything.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class OrderParentBean {

    private String abandoningTotalNum;
    private String cancelTotalNum;
    /**
     * Null until set, and the getter returns the same list reference, so a page with no orders may
     * be either null or empty.
     */
    private ArrayList<OrderBean> carsOrderPageDatas;
    private String dealTotalNum;
    private String noTotalNum;
    private String overdueTotalNum;
    /**
     * totalNum is stored independently and is not checked against the other counters or against
     * the size of carsOrderPageDatas.
     */
    private String totalNum;

    public String getAbandoningTotalNum() {
        return abandoningTotalNum;
    }

    public String getCancelTotalNum() {
        return cancelTotalNum;
    }

    public ArrayList<OrderBean> getCarsOrderPageDatas() {
        return carsOrderPageDatas;
    }

    public String getDealTotalNum() {
        return dealTotalNum;
    }

    public String getNoTotalNum() {
        return noTotalNum;
    }

    public String getOverdueTotalNum() {
        return overdueTotalNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setAbandoningTotalNum(String abandoningTotalNum) {
        this.abandoningTotalNum = abandoningTotalNum;
    }

    public void setCancelTotalNum(String cancelTotalNum) {
        this.cancelTotalNum = cancelTotalNum;
    }

    public void setCarsOrderPageDatas(ArrayList<OrderBean> carsOrderPageDatas) {
        this.carsOrderPageDatas = carsOrderPageDatas;
    }

    public void setDealTotalNum(String dealTotalNum) {
        this.dealTotalNum = dealTotalNum;
    }

    public void setNoTotalNum(String noTotalNum) {
        this.noTotalNum = noTotalNum;
    }

    public void setOverdueTotalNum(String overdueTotalNum) {
        this.overdueTotalNum = overdueTotalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

}
