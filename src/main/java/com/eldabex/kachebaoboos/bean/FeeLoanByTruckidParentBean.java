/*
 * Wraps the loan list in the field feeLoanPageDatas. The getter hands back the stored list itself,
 * so changes to that list show in this bean.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of a truck's loans.
 */
public class FeeLoanByTruckidParentBean {

    private ArrayList<FeeLoanByTruckidBean> feeLoanPageDatas;

    public ArrayList<FeeLoanByTruckidBean> getFeeLoanPageDatas() {
        return feeLoanPageDatas;
    }

    public void setFeeLoanPageDatas(ArrayList<FeeLoanByTruckidBean> feeLoanPageDatas) {
        this.feeLoanPageDatas = feeLoanPageDatas;
    }
}
