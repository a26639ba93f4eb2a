package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * One page of AuotationBean items together with totalNum.
 */
public class AuotationParentBean {

    private ArrayList<AuotationBean> relatedQuotationsPageDatas;
    /**
     * totalNum is kept apart from the list, so its value need not equal the list size.
     */
    private int totalNum;

    public ArrayList<AuotationBean> getRelatedQuotationsPageDatas() {
        return relatedQuotationsPageDatas;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setRelatedQuotationsPageDatas(ArrayList<AuotationBean> relatedQuotationsPageDatas) {
        this.relatedQuotationsPageDatas = relatedQuotationsPageDatas;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
