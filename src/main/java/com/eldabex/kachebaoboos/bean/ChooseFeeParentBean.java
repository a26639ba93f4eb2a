/*
 * Adds one list of AddQuotationBean.InsuranceDetailsBean to the BaseBean envelope; the list is
 * null until set.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Fee names to choose from.
 */
public class ChooseFeeParentBean extends BaseBean {

    private ArrayList<AddQuotationBean.InsuranceDetailsBean> list;

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getList() {
        return list;
    }

    public void setList(ArrayList<AddQuotationBean.InsuranceDetailsBean> list) {
        this.list = list;
    }
}
