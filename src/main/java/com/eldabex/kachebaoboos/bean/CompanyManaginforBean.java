/*
 * Holds a company's management details: yearly capacity and turnover, a profile, vehicle brands,
 * service content and three photo references. Every getter returns its field as stored, and every
 * setter overwrites it unchecked, so fields are independent and may be null. CompanyInfoBean
 * carries one of these as its management part.
 */
package com.eldabex.kachebaoboos.bean;

public class CompanyManaginforBean {
    /**
     * Capacity and turnover are Strings, so sums or comparisons need parsing first, and text such
     * as an empty string fails only at that point.
     */
    private String annualCapacity;
    private String annualTurnover;
    /**
     * Each of the three photo fields is whatever String its setter was given; nothing here loads
     * or validates an image.
     */
    private String businessLicensePhoto;
    private String companyDoorPhoto;
    private String companyImagePhoto;
    private String companyProfile;
    /**
     * Left at 0 when never set, since an int cannot be null.
     */
    private int id;
    private String proxyVehicleBrand;
    private String serviceContent;

    public String getAnnualCapacity() {
        return annualCapacity;
    }

    public String getAnnualTurnover() {
        return annualTurnover;
    }

    public String getBusinessLicensePhoto() {
        return businessLicensePhoto;
    }

    public String getCompanyDoorPhoto() {
        return companyDoorPhoto;
    }

    public String getCompanyImagePhoto() {
        return companyImagePhoto;
    }

    public String getCompanyProfile() {
        return companyProfile;
    }

    public int getId() {
        return id;
    }

    public String getProxyVehicleBrand() {
        return proxyVehicleBrand;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setAnnualCapacity(String annualCapacity) {
        this.annualCapacity = annualCapacity;
    }

    public void setAnnualTurnover(String annualTurnover) {
        this.annualTurnover = annualTurnover;
    }

    public void setBusinessLicensePhoto(String businessLicensePhoto) {
        this.businessLicensePhoto = businessLicensePhoto;
    }

    public void setCompanyDoorPhoto(String companyDoorPhoto) {
        this.companyDoorPhoto = companyDoorPhoto;
    }

    public void setCompanyImagePhoto(String companyImagePhoto) {
        this.companyImagePhoto = companyImagePhoto;
    }

    public void setCompanyProfile(String companyProfile) {
        this.companyProfile = companyProfile;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProxyVehicleBrand(String proxyVehicleBrand) {
        this.proxyVehicleBrand = proxyVehicleBrand;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }
}
