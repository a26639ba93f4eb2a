package com.eldabex.kachebaoboos.bean;

/**
 * A related quotation: the same row as in the quotation list.
 */
public class AuotationBean extends QuotationListBean.QuotationsPageDataBean {

}
