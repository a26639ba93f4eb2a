/*
 * Holds a company's contact details as plain mutable fields: an addressee with their details and
 * phone, several phone lines, an external liaison, and a locality split into provincial and
 * municipal parts plus a postal code. Each getter returns its field as stored, and each setter
 * overwrites it with no checks, so null or empty values pass through unchanged. No method depends
 * on another, so fields may be set in any order. CompanyInfoBean carries one of these as its
 * contact part.
 */
package com.eldabex.kachebaoboos.bean;

public class CompanyContacinforBean {
    private String addressee;
    private String addresseeDetailed;
    private String addresseePhoneNumber;
    /**
     * Phone numbers, like the postal code, are Strings rather than numbers, so leading zeros, a
     * leading "+" and separators survive. A numeric type would turn 0123 into 123.
     */
    private String bossPhoneNumber;
    private String claimDeclarationTelephone;
    private String companyDetailedAddress;
    private String custServPhoneNumber;
    private String externalLiaison;
    private String externalPhoneNumber;
    /**
     * This is the only non-String field. An instance whose id was never set reports 0, not null,
     * so an unset id cannot be told apart from a real id of 0.
     */
    private int id;
    private String localityMunicipal;
    private String localityProvincial;
    private String postalCode;

    public String getAddressee() {
        return addressee;
    }

    public String getAddresseeDetailed() {
        return addresseeDetailed;
    }

    public String getAddresseePhoneNumber() {
        return addresseePhoneNumber;
    }

    public String getBossPhoneNumber() {
        return bossPhoneNumber;
    }

    public String getClaimDeclarationTelephone() {
        return claimDeclarationTelephone;
    }

    public String getCompanyDetailedAddress() {
        return companyDetailedAddress;
    }

    public String getCustServPhoneNumber() {
        return custServPhoneNumber;
    }

    public String getExternalLiaison() {
        return externalLiaison;
    }

    public String getExternalPhoneNumber() {
        return externalPhoneNumber;
    }

    public int getId() {
        return id;
    }

    public String getLocalityMunicipal() {
        return localityMunicipal;
    }

    public String getLocalityProvincial() {
        return localityProvincial;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setAddresseeDetailed(String addresseeDetailed) {
        this.addresseeDetailed = addresseeDetailed;
    }

    public void setAddresseePhoneNumber(String addresseePhoneNumber) {
        this.addresseePhoneNumber = addresseePhoneNumber;
    }

    public void setBossPhoneNumber(String bossPhoneNumber) {
        this.bossPhoneNumber = bossPhoneNumber;
    }

    public void setClaimDeclarationTelephone(String claimDeclarationTelephone) {
        this.claimDeclarationTelephone = claimDeclarationTelephone;
    }

    public void setCompanyDetailedAddress(String companyDetailedAddress) {
        this.companyDetailedAddress = companyDetailedAddress;
    }

    public void setCustServPhoneNumber(String custServPhoneNumber) {
        this.custServPhoneNumber = custServPhoneNumber;
    }

    public void setExternalLiaison(String externalLiaison) {
        this.externalLiaison = externalLiaison;
    }

    public void setExternalPhoneNumber(String externalPhoneNumber) {
        this.externalPhoneNumber = externalPhoneNumber;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocalityMunicipal(String localityMunicipal) {
        this.localityMunicipal = localityMunicipal;
    }

    public void setLocalityProvincial(String localityProvincial) {
        this.localityProvincial = localityProvincial;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
