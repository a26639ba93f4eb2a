/*
 * Bundles a company's business, contact and management parts into one object. Its Gson annotations
 * let the same class read and write two sets of JSON keys: each field is written under its value
 * name and is read from either that name or its alternate. All three parts are null until set.
 */
package com.eldabex.kachebaoboos.bean;

import com.google.gson.annotations.SerializedName;

public class CompanyInfoBean {

    /**
     * Once value is given, the Java field name stops being a JSON key unless it is also listed as
     * alternate, as it is here. So "businessinforResultDto" or "companyBusinessinforUpdateReq"
     * both parse into this field, while output always uses "companyBusinessinforUpdateReq".
     */
    @SerializedName(alternate = "businessinforResultDto", value = "companyBusinessinforUpdateReq")
    private CompanyBusinessinforBean businessinforResultDto;
    @SerializedName(alternate = "contacinforResultDto", value = "companyContacinforUpdateReq")
    private CompanyContacinforBean contacinforResultDto;
    @SerializedName(alternate = "managinforResultDto", value = "companyManaginforUpdateReq")
    private CompanyManaginforBean managinforResultDto;

    public CompanyBusinessinforBean getBusinessinforResultDto() {
        return businessinforResultDto;
    }

    public CompanyContacinforBean getContacinforResultDto() {
        return contacinforResultDto;
    }

    public CompanyManaginforBean getManaginforResultDto() {
        return managinforResultDto;
    }

    public void setBusinessinforResultDto(CompanyBusinessinforBean businessinforResultDto) {
        this.businessinforResultDto = businessinforResultDto;
    }

    public void setContacinforResultDto(CompanyContacinforBean contacinforResultDto) {
        this.contacinforResultDto = contacinforResultDto;
    }

    public void setManaginforResultDto(CompanyManaginforBean managinforResultDto) {
        this.managinforResultDto = managinforResultDto;
    }
}
