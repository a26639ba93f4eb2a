/*
 * Holds a fee template result: a code, a message, a success flag and six lists, insuranceZhuNames,
 * insuranceGuaNames, loanNames, serviceNames, depositNames and list, all using
 * AddQuotationBean.InsuranceDetailsBean as their row type. The accessors only store and return
 * references, with no copying or checks.
 */
package com.eldabex.kachebaoboos.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class is Serializable, an instance can go through Java object serialization, but
 * this succeeds only if the list element class is Serializable too. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing fields stops older
 * serialized forms from being read.
 */
public class QuotationFeeTemplateBean implements Serializable {
    private String code;
    private String message;
    private boolean success;
    /**
     * Since every list shares one element type, a row can be moved between lists without
     * conversion; each list is null until set.
     */
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> insuranceZhuNames;
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> insuranceGuaNames;
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> loanNames;
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> serviceNames;
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> depositNames;
    private ArrayList<AddQuotationBean.InsuranceDetailsBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getInsuranceZhuNames() {
        return insuranceZhuNames;
    }

    public void setInsuranceZhuNames(ArrayList<AddQuotationBean.InsuranceDetailsBean> insuranceZhuNames) {
        this.insuranceZhuNames = insuranceZhuNames;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getInsuranceGuaNames() {
        return insuranceGuaNames;
    }

    public void setInsuranceGuaNames(ArrayList<AddQuotationBean.InsuranceDetailsBean> insuranceGuaNames) {
        this.insuranceGuaNames = insuranceGuaNames;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getLoanNames() {
        return loanNames;
    }

    public void setLoanNames(ArrayList<AddQuotationBean.InsuranceDetailsBean> loanNames) {
        this.loanNames = loanNames;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getServiceNames() {
        return serviceNames;
    }

    public void setServiceNames(ArrayList<AddQuotationBean.InsuranceDetailsBean> serviceNames) {
        this.serviceNames = serviceNames;
    }

    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getDepositNames() {
        return depositNames;
    }

    public void setDepositNames(ArrayList<AddQuotationBean.InsuranceDetailsBean> depositNames) {
        this.depositNames = depositNames;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<AddQuotationBean.InsuranceDetailsBean> getList() {
        return list;
    }

    public void setList(ArrayList<AddQuotationBean.InsuranceDetailsBean> list) {
        this.list = list;
    }
}
