package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Page of a customer's quotations.
 */
public class CustomQuotationBean {

    private ArrayList<CustomerPageQuotationDatasBean> customerPageQuotationDatas;

    public ArrayList<CustomerPageQuotationDatasBean> getCustomerPageQuotationDatas() {
        return customerPageQuotationDatas;
    }

    public void setCustomerPageQuotationDatas(ArrayList<CustomerPageQuotationDatasBean> customerPageQuotationDatas) {
        this.customerPageQuotationDatas = customerPageQuotationDatas;
    }

    /**
     * A row of a customer's quotation list: the same row as in the quotation list.
     */
    public static class CustomerPageQuotationDatasBean extends QuotationListBean.QuotationsPageDataBean {

    }
}
