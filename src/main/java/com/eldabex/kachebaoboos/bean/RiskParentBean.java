/*
 * Carries a list of RiskBean records on top of BaseBean; getList and setList read and write the
 * lossAdviceListBases field.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class RiskParentBean extends BaseBean {

    private ArrayList<RiskBean> lossAdviceListBases;

    public ArrayList<RiskBean> getList() {
        return lossAdviceListBases;
    }

    public void setList(ArrayList<RiskBean> lossAdviceListBases) {
        this.lossAdviceListBases = lossAdviceListBases;
    }
}
