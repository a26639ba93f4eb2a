/*
 * Pairs a quotation id with the list of commodity cost entries to save. The list's element type is
 * the nested CommodityCostDetailsBean from QuotationPurchaseBean.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class SavePurchaseBean {

    /**
     * Defaults to 0 if never set, and the list stays null until its setter runs.
     */
    private int quotationId;//报价单的id
    private ArrayList<QuotationPurchaseBean.CommodityCostDetailsBean> commodityCostSaves;//商品列表

    public ArrayList<QuotationPurchaseBean.CommodityCostDetailsBean> getCommodityCostSaves() {
        return commodityCostSaves;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public void setCommodityCostSaves(ArrayList<QuotationPurchaseBean.CommodityCostDetailsBean> commodityCostSaves) {
        this.commodityCostSaves = commodityCostSaves;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }


}
